package org.mitetix.stockscan.util

import jakarta.mail.internet.MailDateFormat
import jakarta.mail.internet.MimeMessage
import jakarta.mail.internet.MimeUtility
import java.util.Date

object EmailUtil {

    /**
     * POP3 gives no received date. It is read from the newest Received header, whose date follows
     * its last ';'; without one that parses, the sent date is taken, and without that the epoch.
     */
    fun resolvePOP3ReceivedDate(message: MimeMessage): Date {
        val receivedDate = message.getHeader("Received")?.firstOrNull()
            ?.let { MimeUtility.unfold(it) }?.substringAfterLast(';', "")?.trim()
            ?.let { runCatching { MailDateFormat().parse(it) }.getOrNull() }
        return receivedDate ?: message.sentDate ?: Date(0)
    }
}
