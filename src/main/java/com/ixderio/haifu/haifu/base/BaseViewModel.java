/*
 * Empty base class for view models, with no state or behaviour.
 */
package com.ixderio.haifu.haifu.base;

public class BaseViewModel {
}
