/*
 * Function type taking five Object arguments and returning an Object.
 */
package app.functions;

import app.base.FunctionBase;

public interface Function5 extends FunctionBase {
    Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5);
}
