package app.graphql

import dq.i_2

object ScalarTypes {

    /**
     * One shared value for the AWSJSON scalar, paired with kotlin.Any.
     */
    val awsJsonType = i_2(
        "AWSJSON", "kotlin.Any"
    )

}
