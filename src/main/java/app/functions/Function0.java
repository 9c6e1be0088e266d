/*
 * Function type with no arguments that returns an Object.
 */
package app.functions;

import app.base.FunctionBase;

public interface Function0 extends FunctionBase {
    Object invoke();
}
