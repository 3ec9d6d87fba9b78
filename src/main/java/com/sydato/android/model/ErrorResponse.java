/*
 * An error response with no fields; ErrorResponseDeserializer makes one for each JSON object.
 */
package com.sydato.android.model;

public class ErrorResponse {
}
