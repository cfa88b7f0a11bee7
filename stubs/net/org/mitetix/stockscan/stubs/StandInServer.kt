/*
 * Stand-in for the servers behind the fixed https hosts of the app's code, which can't be had
 * here: the vendor's licence server (vendor.example) refuses every licence, and the two web folders
 * (databox.example, remote-scripts.example) serve the files under <root>/<host>/, answering 404 for
 * any other path. One HTTPS server on 127.0.0.1:443 tells them apart by the Host header. The hosts
 * file stubs/hosts points those names at this machine, and the build makes the certificate and the
 * trust store (app/pom.xml); both reach the JVM as system properties.
 */
package org.mitetix.stockscan.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

object StandInServer {
    const val LICENSE_HOST = "vendor.example"
    private const val RUNNING = "standin.server"

    /** The folder holding one sub-folder of files per web-folder host. */
    val root: File
        get() = File(System.getProperty("standin.root", "target/standin-www"))

    /** Starts the server once per JVM; Robolectric loads this class again in each of its sandboxes. */
    fun start() = synchronized(System.getProperties()) {
        if (System.getProperties()[RUNNING] != null) return
        val password = "changeit".toCharArray()
        val keyStore = KeyStore.getInstance("PKCS12")
        File(System.getProperty("standin.keystore")).inputStream().use { keyStore.load(it, password) }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            .apply { init(keyStore, password) }.keyManagers
        val server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0)
        server.httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) })
        server.createContext("/") { exchange ->
            try {
                answer(exchange)
            } finally {
                exchange.close()
            }
        }
        server.start()
        System.getProperties()[RUNNING] = server
    }

    private fun answer(exchange: HttpExchange) {
        val host = exchange.requestHeaders.getFirst("Host").orEmpty().substringBefore(':')
        val folder = File(root, host).canonicalFile
        val file = File(folder, exchange.requestURI.path).canonicalFile
        val (code, body) = when {
            host == LICENSE_HOST -> 403 to "licence refused".toByteArray()
            file.isFile && file.path.startsWith(folder.path + File.separator) -> 200 to file.readBytes()
            else -> 404 to "not found: ${exchange.requestURI.path}".toByteArray()
        }
        exchange.sendResponseHeaders(code, body.size.toLong())
        exchange.responseBody.write(body)
    }
}
