/*
 * Empty Serializable class that declares no fields or methods.
 */
package com.brivoto.anynews.Pojo;

import java.io.Serializable;

public class OtpValidation implements Serializable {

}
