/*
 * Declares an empty public class with no fields or methods.
 */
package com.valroza.cck;

public class BR {
}
