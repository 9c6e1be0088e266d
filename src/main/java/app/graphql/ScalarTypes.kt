/*
 * Maps the GraphQL AWSJSON scalar to kotlin.Any for Apollo.
 */
package app.graphql

import com.apollographql.apollo3.api.CustomScalarType

object ScalarTypes {

    val awsJsonType = CustomScalarType(
        "AWSJSON", "kotlin.Any"
    )

}
