/*
 * An empty save-profile response; SaveProfileResponseDeserializer makes one for any JSON object.
 */
package com.sydato.android.model;

public class SaveProfileResponse {
}
