/*
 * Declares an empty public class with no fields or methods.
 */
package com.ixderio.haifu.haifu;

public class DataBindingInfo {
}
