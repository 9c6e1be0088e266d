/*
 * Marker interface extending FunctionBase that declares no methods of its own.
 */
package app.functions;

import app.base.FunctionBase;

public interface FunctionType6 extends FunctionBase {
}
