/*
 * Logs each Long it receives as a debug message tagged BREADCRUMB through Logger2's
 * BROADCAST_FORWARDER.
 */
package app.documents.binding

import logging.Logger2

class BreadcrumbLogAction : suspend (Long) -> Unit {
    override suspend fun invoke(value: Long) {
        val message = value.toString()
        val args = arrayOf<Any>()

        val logger = Logger2.BROADCAST_FORWARDER
        logger.tag("BREADCRUMB")
        logger.d(null, message, args)
    }
}
