/*
 * Plain JUnit tests of the POP3 received-date lookup and the barcode column helpers. Messages are
 * built in memory on a default jakarta.mail Session.
 */
package org.mitetix.stockscan

import jakarta.mail.Session
import jakarta.mail.internet.MailDateFormat
import jakarta.mail.internet.MimeMessage
import java.util.Date
import java.util.Properties
import org.junit.Assert.assertEquals
import org.junit.Test
import org.mitetix.stockscan.data.model.ImportedEntry
import org.mitetix.stockscan.util.CommonUtil
import org.mitetix.stockscan.util.EmailUtil

/** The helpers the import rests on: the POP3 received date and the barcode column. */
class UtilTest {

    /**
     * When received is non-null, the message gets exactly one Received header.
     */
    private fun message(sent: Date, received: String?) = MimeMessage(Session.getInstance(Properties())).apply {
        sentDate = sent
        if (received != null) addHeader("Received", received)
    }

    @Test
    fun pop3ReceivedDateComesFromTheReceivedHeaderElseTheSentDate() {
        val sent = Date(1_700_000_000_000)
        // Lies 100,000,000 seconds after sent, so a match here cannot come from the sent date.
        val received = Date(1_800_000_000_000)
        // The date follows the semicolon, folded onto a CRLF-tab continuation line, in
        // MailDateFormat's RFC 822 form.
        val header = "from mail.example by mx.example with SMTP id 42;\r\n\t" + MailDateFormat().format(received)
        assertEquals(received, EmailUtil.resolvePOP3ReceivedDate(message(sent, header)))
        assertEquals(sent, EmailUtil.resolvePOP3ReceivedDate(message(sent, "from mail.example; not a date")))
        assertEquals(sent, EmailUtil.resolvePOP3ReceivedDate(message(sent, null)))
    }

    @Test
    fun barcodeColumnNumbersNameTheEntryFields() {
        val entry = ImportedEntry().apply { one = "bolt"; two = "4001"; fifteen = "last" }
        assertEquals(listOf("one", "two", "fifteen"), listOf(1, 2, 15).map { CommonUtil.getNominalColumn(it) })
        // "three" was never set on the entry, and getBarcode gives "" for it rather than null.
        assertEquals(listOf("bolt", "4001", "last", ""),
            listOf("one", "two", "fifteen", "three").map { CommonUtil.getBarcode(entry, it) })
    }
}
