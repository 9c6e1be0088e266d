/*
 * Function type taking two Object arguments and returning an Object.
 */
package app.functions;

import app.base.FunctionBase;

public interface Function2 extends FunctionBase {
    Object invoke(Object obj, Object obj2);
}
