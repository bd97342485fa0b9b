/*
 * Empty serializable type with no fields, so instances carry no data.
 */
package com.evderex.sunshinepovertyalleviation.bean;

import java.io.Serializable;

public class ProJectBean implements Serializable {
}
