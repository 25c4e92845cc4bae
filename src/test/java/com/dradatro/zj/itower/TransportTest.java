/*
 * Checks two rules of the framework's SOAP layer. TemplateData.renderToString must escape XML
 * characters and render null or unknown keys as empty text. WsCaller.invoke must answer a method
 * that has no local template with fault code nointerface.
 */
package com.dradatro.zj.itower;

import static org.junit.Assert.assertEquals;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.framework.iface.WsCaller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules the SOAP transport rests on: template rendering and the local interface table. */
@RunWith(RobolectricTestRunner.class)
public class TransportTest {

    @Test
    public void templateEscapesValuesAndBlanksUnknownKeys() {
        TemplateData data = new TemplateData();
        data.putString("name", "a<b&\"c\"");
        data.putString("none", null);
        // The characters <, & and " become &lt;, &amp; and &quot;. A key put with null and a key
        // never put both leave their tags empty.
        assertEquals("<n>a&lt;b&amp;&quot;c&quot;</n><m></m><k></k>",
                data.renderToString("<n>${name}</n><m>${none}</m><k>${missing}</k>"));
    }

    @Test
    public void callWithoutLocalTemplateFailsWithoutNetwork() {
        AppHost.launch();
        // GET_BILL_LIST has no local template, so invoke must report nointerface instead of
        // reaching any server.
        assertEquals("nointerface", new WsCaller<Object>(new TemplateData(), "zhangsan",
                new BaseWsResponseParser()).invoke("GET_BILL_LIST").getFaultCode());
    }
}
