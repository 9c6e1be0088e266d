package app.chat.ui

import app.mapper.DataMapper
import entity.MessageWithDetails

/** A stored message row as the message model, through the mapper the thread screen holds. */
internal fun DataMapper.toMessageModel(details: MessageWithDetails?) = DataMapper.toMessageModel(details)
