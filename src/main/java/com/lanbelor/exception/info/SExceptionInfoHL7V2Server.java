/*
 * Declares one info constant, UnableToCreateMsgID, usable as an SException's info.
 */
package com.lanbelor.exception.info;

public enum SExceptionInfoHL7V2Server {
    UnableToCreateMsgID
}
