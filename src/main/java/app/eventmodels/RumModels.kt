/*
 * Gives short app-side names to nested classes of Datadog's ActionEvent and ErrorEvent models, so
 * callers can use them without naming the outer class. An alias adds no new type: each name is the
 * Datadog class itself. The extension properties at the end read an enum's JSON text through its
 * toJson().
 */
package app.eventmodels

import com.datadog.android.rum.model.ActionEvent as DdActionEvent
import com.datadog.android.rum.model.ErrorEvent as DdErrorEvent

// The RUM event models that SqlQueryFactory's parsers build: Datadog's own model classes.
typealias ActionEvent = DdActionEvent
/**
 * Some aliases rename as well as shorten: ActionEventKind is the action type enum, and
 * ActionEventTarget is the action target.
 */
typealias ActionEventKind = DdActionEvent.ActionEventActionType
typealias ActionEventSession = DdActionEvent.ActionEventSession
typealias ActionEventSessionType = DdActionEvent.ActionEventSessionType
typealias ActionEventTarget = DdActionEvent.ActionEventActionTarget
typealias Cellular = DdActionEvent.Cellular
typealias CiTest = DdActionEvent.CiTest
typealias Connectivity = DdActionEvent.Connectivity
typealias Context = DdActionEvent.Context
typealias DdActionTarget = DdActionEvent.DdActionTarget
/**
 * DdSession here means ActionEvent.Dd. It is not the ActionEvent.DdSession class that
 * ModelParsers.parseActionDdSession returns.
 */
typealias DdSession = DdActionEvent.Dd
typealias Device = DdActionEvent.Device
typealias DeviceKind = DdActionEvent.DeviceType
typealias Display = DdActionEvent.Display
typealias Frustration = DdActionEvent.Frustration
typealias FrustrationType = DdActionEvent.Type
typealias LongTask = DdActionEvent.LongTask
typealias Resource = DdActionEvent.Resource
typealias Synthetics = DdActionEvent.Synthetics
typealias UsrInfo = DdActionEvent.Usr
typealias View = DdActionEvent.ActionEventView

typealias Action = DdErrorEvent.Action
typealias Cause = DdErrorEvent.Cause
/**
 * ErrorEvent's Dd gets the separate name DdSessionInfo, because DdSession already means
 * ActionEvent.Dd in this package.
 */
typealias DdSessionInfo = DdErrorEvent.Dd
typealias DeviceInfo = DdErrorEvent.Device
typealias DisplayViewport = DdErrorEvent.Display
typealias DisplayViewportInfo = DdErrorEvent.Viewport
typealias ErrorEventSession = DdErrorEvent.ErrorEventSession

// The JSON value of each RUM enum (Datadog keeps its own field private; toJson gives the same).
val ActionEventKind.jsonValue: String get() = toJson().asString
/**
 * toJson() returns a JsonElement; asString reads its text, the same value the enum is serialized
 * with.
 */
val ActionEventSessionType.jsonValue: String get() = toJson().asString
val DeviceKind.jsonValue: String get() = toJson().asString
val FrustrationType.jsonValue: String get() = toJson().asString
