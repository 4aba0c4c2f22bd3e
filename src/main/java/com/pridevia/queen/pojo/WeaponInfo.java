/*
 * Declares a class with no fields or methods.
 */
package com.pridevia.queen.pojo;

public class WeaponInfo {
}
