/*
 * Function type taking one Object argument and returning an Object.
 */
package app.functions;

import app.base.FunctionBase;

public interface Function1 extends FunctionBase {
    Object invoke(Object obj);
}
