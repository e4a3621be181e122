/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.torlera.acbo;

public class DataBindingTriggerClass {
}
