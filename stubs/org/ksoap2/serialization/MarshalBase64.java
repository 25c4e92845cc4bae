/* Stand-in for ksoap2's MarshalBase64 (not served by any registry): lets an envelope send byte[] as base64. */
package org.ksoap2.serialization;

public class MarshalBase64 {

    public void register(SoapSerializationEnvelope envelope) {
        envelope.base64Registered = true;
    }
}
