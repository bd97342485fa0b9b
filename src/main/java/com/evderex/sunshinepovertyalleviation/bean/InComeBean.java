/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class InComeBean {
}
