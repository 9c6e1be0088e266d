/*
 * Function type taking three Object arguments and returning an Object.
 */
package app.functions;

import app.base.FunctionBase;

public interface Function3 extends FunctionBase {
    Object invoke(Object obj, Object obj2, Object obj3);
}
