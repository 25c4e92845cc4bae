/*
 * Stand-in for ksoap2's HttpTransportSE (not served by any registry): posts a SOAP 1.1 envelope
 * over java.net.HttpURLConnection and hands the reply to the envelope.
 */
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.ksoap2.HeaderProperty;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class HttpTransportSE {

    /**
     * Never read in this stub, so nothing is kept; in ksoap2, setting debug makes the transport
     * keep the request and response text in requestDump and responseDump, which this stub does not
     * have.
     */
    public boolean debug;

    private final String url;
    private final int timeout;

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope, List<HeaderProperty> headers)
            throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        Writer writer = new OutputStreamWriter(buffer, "UTF-8");
        envelope.write(writer);
        byte[] request = buffer.toByteArray();

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("User-Agent", "ksoap2-android/2.6.0+");
            connection.setRequestProperty("SOAPAction", soapAction == null ? "\"\"" : soapAction);
            // This stub always sends text/xml, whatever the envelope's SOAP version; ksoap2 sends
            // application/soap+xml for a SOAP 1.2 envelope.
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            connection.setRequestProperty("Accept-Encoding", "gzip");
            if (headers != null) {
                for (HeaderProperty header : headers) {
                    if (header != null && header.getKey() != null && header.getValue() != null) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
            }
            connection.setFixedLengthStreamingMode(request.length);

            OutputStream out = connection.getOutputStream();
            out.write(request);
            out.close();

            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] reply = readAll(in, "gzip".equalsIgnoreCase(connection.getContentEncoding()));
            if (status >= 400) {
                if (reply.length > 0) {
                    // a SOAP Fault sent with status 500 is reported as such
                    envelope.parse(new ByteArrayInputStream(reply));
                }
                throw new IOException("HTTP request failed, HTTP status: " + status);
            }
            envelope.parse(new ByteArrayInputStream(reply));
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in, boolean gzip) throws IOException {
        if (in == null) {
            return new byte[0];
        }
        if (gzip) {
            in = new GZIPInputStream(in);
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                bytes.write(chunk, 0, n);
            }
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }
}
