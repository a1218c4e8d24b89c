/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.selrorix.app;

public final class SelroRixApp_ComponentTreeDeps {
}
