package app.runtime

import androidx.compose.runtime.ProduceStateScope

/** The produceState scope that the lifecycle-aware collectors write each value into. */
typealias StateProducerScope = ProduceStateScope<Any?>
