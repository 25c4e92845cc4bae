/* Stand-in for ksoap2's SoapEnvelope (not served by any registry): the SOAP version constant. */
package org.ksoap2;

public class SoapEnvelope {

    /** SOAP 1.1, the only version this stand-in writes. */
    public static final int VER11 = 110;

    protected final int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
