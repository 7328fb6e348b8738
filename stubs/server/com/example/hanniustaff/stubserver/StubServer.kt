// Replacement for the staff backend (Retrofit API, both upload hosts, image/video files): in-memory state seeded from stubs/server/seed.json.
package com.example.hanniustaff.stubserver

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.security.KeyStore
import java.time.LocalDate
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlin.concurrent.thread

/**
 * Reached through the JVM proxy properties: it gets absolute-form URIs for every http host the app names and answers by
 * path; an https host (the upload hosts) is tunnelled (CONNECT) to its TLS side, whose certificate, made with keytool at
 * the first start, the JVM trusts through javax.net.ssl.trustStore. Settings (system properties): stub.key
 * (access_token key), stub.seed (seed file).
 */
object StubServer {
    private var server: HttpServer? = null
    private var tls: HttpsServer? = null
    private var tunnel: ServerSocket? = null
    private val gson = GsonBuilder().disableHtmlEscaping().create()

    /** the running server's state, fresh from the seed at each start */
    lateinit var state: State
        private set

    /** Binds a loopback port (0 = a free one), points http.proxyHost/http.proxyPort at it, returns the port. */
    @JvmStatic @JvmOverloads @Synchronized
    fun start(port: Int = 0): Int {
        stop()
        val seed = File(System.getProperty("stub.seed", "stubs/server/seed.json")).readText()
        state = State(resolve(gson.fromJson<Map<String, Any?>>(seed, object : TypeToken<Map<String, Any?>>() {}.type)) as M)
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.createContext("/") { handle(it) }
        s.executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
        s.start()
        server = s
        val t = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        t.httpsConfigurator = HttpsConfigurator(context)
        t.createContext("/") { handle(it) }
        t.executor = s.executor
        t.start()
        tls = t
        val front = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        thread(isDaemon = true, name = "stub-tunnel") { while (!front.isClosed) try { connect(front.accept(), t.address.port) } catch (e: IOException) {} }
        tunnel = front
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", s.address.port.toString())
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", front.localPort.toString())
        return s.address.port
    }

    @JvmStatic @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
        tls?.stop(0)
        tls = null
        tunnel?.close()
        tunnel = null
        for (p in listOf("http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort")) System.clearProperty(p)
    }

    /** the TLS side's key and certificate (the upload hosts' names), made once; the JVM is told to trust it */
    private val context: SSLContext by lazy {
        val store = File.createTempFile("stub-tls", ".p12").apply { delete(); deleteOnExit() }
        val keytool = ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-alias", "stub",
            "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=upload-a.example",
            "-ext", "SAN=dns:upload-a.example,dns:upload-b.example", "-storetype", "PKCS12",
            "-keystore", store.path, "-storepass", "stubpass", "-keypass", "stubpass").redirectErrorStream(true).start()
        val said = keytool.inputStream.readBytes()
        check(keytool.waitFor() == 0) { "keytool: " + String(said) }
        System.setProperty("javax.net.ssl.trustStore", store.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "stubpass")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        val keys = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, "stubpass".toCharArray()) } }
        SSLContext.getInstance("TLS").apply {
            init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, "stubpass".toCharArray()) }.keyManagers, null, null)
        }
    }

    /** a proxy connection: a CONNECT is answered and its bytes go both ways to the TLS side on [port] */
    private fun connect(client: Socket, port: Int) = thread(isDaemon = true, name = "stub-tunnel") {
        try { client.use { c ->
            val head = StringBuilder()
            while (!head.endsWith("\r\n\r\n")) head.append(c.getInputStream().read().takeIf { it >= 0 }?.toChar() ?: return@thread)
            if (!head.startsWith("CONNECT ")) return@thread c.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".toByteArray())
            Socket(InetAddress.getLoopbackAddress(), port).use { side ->
                c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".toByteArray())
                val up = thread(isDaemon = true) { try { c.getInputStream().copyTo(side.getOutputStream()) } catch (e: IOException) {}; side.shutdownOutput() }
                try { side.getInputStream().copyTo(c.getOutputStream()) } catch (e: IOException) {}
                c.shutdownOutput()
                up.join()
            }
        } } catch (e: IOException) {}   // the server stopped under an open connection
    }

    /** `mvn test -Dserver [-Dserver.port=N]`: runs it alone until killed */
    @JvmStatic
    fun main(args: Array<String>) {
        val port = start(args.firstOrNull()?.toIntOrNull() ?: 0)
        println("stub server on 127.0.0.1:$port; point a client at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=$port " +
            "-Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=${System.getProperty("https.proxyPort")} " +
            "-Djavax.net.ssl.trustStore=${System.getProperty("javax.net.ssl.trustStore")} -Djavax.net.ssl.trustStorePassword=stubpass")
        Thread.currentThread().join()
    }

    private val DAY = Regex("D-(\\d+)(?: (\\d\\d:\\d\\d))?")

    /** seed shorthands: "D-n [HH:mm]" = n days ago, "img/x.png" = a picture the server draws */
    private fun resolve(v: Any?): Any? = when (v) {
        is Map<*, *> -> v.entries.associateTo(LinkedHashMap<String, Any?>()) { it.key.toString() to resolve(it.value) }
        is List<*> -> v.mapTo(ArrayList()) { resolve(it) }
        is String -> DAY.matchEntire(v)?.let {
            LocalDate.now().minusDays(it.groupValues[1].toLong()).toString() + " " + it.groupValues[2].ifEmpty { "09:00" }
        } ?: if (v.startsWith("img/")) HOST + v else v
        else -> v
    }

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path.trimStart('/')
            val body = ex.requestBody.readBytes()
            if (ex.requestMethod == "GET") {
                val f = synchronized(state) { state.file(path) }
                return send(ex, if (f == null) 404 else 200, f?.first ?: "text/plain", f?.second ?: "not found".toByteArray())
            }
            val p = LinkedHashMap<String, String>()
            form(ex.requestURI.rawQuery, p)
            val files = ArrayList<Pair<String, ByteArray>>()
            val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
            if (type.contains("multipart") || body.take(2) == listOf<Byte>(45, 45)) multipart(body, type, p, files)
            else form(String(body, Charsets.UTF_8), p)
            val auth = ex.requestHeaders.getFirst("Authori-zation") ?: ex.requestHeaders.getFirst("Authorization") ?: p["token"] ?: ""
            val reply = synchronized(state) { state.call(path, p, auth.removePrefix("Bearer").trim(), files) }
            if (reply == null) send(ex, 404, "text/plain", "no such path: $path".toByteArray())
            else send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).toByteArray())
        } catch (t: Throwable) {
            t.printStackTrace()
            send(ex, 500, "text/plain", t.toString().toByteArray())
        }
    }

    private fun send(ex: HttpExchange, code: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun form(s: String?, into: MutableMap<String, String>) {
        for (kv in s.orEmpty().split('&')) if (kv.isNotEmpty()) {
            val i = kv.indexOf('=').let { if (it < 0) kv.length else it }
            into[URLDecoder.decode(kv.substring(0, i), "UTF-8")] = URLDecoder.decode(kv.substring(minOf(i + 1, kv.length)), "UTF-8")
        }
    }

    /** form fields into [p], file parts (file name, bytes) into [files] in part order */
    private fun multipart(body: ByteArray, type: String, p: MutableMap<String, String>, files: MutableList<Pair<String, ByteArray>>) {
        val text = String(body, Charsets.ISO_8859_1)
        val boundary = "--" + (type.substringAfter("boundary=", "").trim('"').ifEmpty { text.substringBefore("\r\n").removePrefix("--") })
        for (part in text.split(boundary).drop(1)) {
            val head = part.substringBefore("\r\n\r\n", "")
            if (head.isEmpty()) continue
            val content = part.substring(head.length + 4).removeSuffix("\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            val file = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            if (file == null) p[name] = String(content.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
            else files += file to content.toByteArray(Charsets.ISO_8859_1)
        }
    }

    /** Every field of the bean [shape] names, from [v] where it has it: strings never null, lists [], objects filled. */
    fun fill(shape: String, v: Any?): Map<String, Any?> {
        val m = v as? Map<*, *> ?: emptyMap<String, Any?>()
        return fields(shape).associate { (name, kind, sub) ->
            val x = m[name]
            name to when (kind) {
                "#" -> x?.toString()?.toDoubleOrNull()?.toInt() ?: 0
                "?" -> false
                "*" -> (x as? List<*>)?.map { it.toString() } ?: emptyList<String>()
                "[" -> (x as? List<*>)?.map { fill(sub, it) } ?: emptyList<Any>()
                "{" -> fill(sub, x)
                else -> x?.toString() ?: ""
            }
        }
    }

    private val FIELD = Regex("(\\w+)(#|\\?|\\*|\\[([\\w+]+)]|\\{(\\w+)})?")

    private fun fields(shape: String): List<Triple<String, String, String>> = shape.split('+').flatMap { s ->
        FIELD.findAll(SHAPES[s] ?: error("no shape $s")).map {
            val g = it.groupValues
            Triple(g[1], g[2].take(1), g[3] + g[4])
        }.toList()
    }.distinctBy { it.first }

    /** the beans of the app's replies (mvp/model/bean, com/elritra/common/bean); "a+b" = one object for both */
    private val SHAPES = mapOf(
        "Common" to "rule list[Trace] work_status is_zan", "Trace" to "type_desc create_time",
        "Login" to "name img mobile rong_token token end_time",
        "My" to "lanhuo staff{MyStaff}",
        "MyStaff" to "name pid img money invite_code town_ids work_status id account manager_name manager_account town_name",
        "Art" to "id title content time",
        "Shop" to "mem{ShopMem} goods_collect[SGoods] goods_history[SGoods] list[SGoods]",
        "ShopMem" to "id img name mobile province_name city_name town_name address month_order_count month_order_money all_order_count all_order_money",
        "SGoods" to "id goods_name goods_unit feng goods_id sell_price",
        "Cat" to "list[CatItem]", "CatItem" to "id img* time name",
        "Staff" to "list[StaffItem]", "StaffItem" to "id img mobile name",
        "Persion" to "list[EmpRow] staff{EmpStaff}", "EmpStaff" to "is_refund town_ids id account",
        "EmpRow" to "id work_status town_ids area* pack_count choose isSelect? name",
        "OrderList" to "list[OrderRow+TaRow] over_count",
        "OrderRow" to "id time order_num number store_id province city town area receiver_name receiver_mobile total_money money pack_count pack_car_count store_town mem_id",
        "OrderInfo" to "id number add_id status pay_way_code pay_way pf_money total_money yunfei pay_time time beizhu pay_money pay_number mem_name mem_id store_id store_mobile store_img store_name need_pay express_name express_number province city town area receiver_name receiver_mobile order_type express_status coupon_id coupon_money coupon_type goods_list[Goods] comment[Comment] goods_price status_intro get_score",
        "Goods" to "id is_com goods_id goods_img goods_name gg_id gg_name number unit pf_price price",
        "Comment" to "id level content img* time mem_name mem_img",
        "Print" to "list[PrintRow]", "PrintRow" to "id order_id pack_num time order_num store_name goods_number goods_name goods_img gg_name unit number price",
        "Scan" to "order_num pack{Pack} all_pack[AllPack]", "Pack" to "id order_id pack_num status pack_num_all",
        "AllPack" to "id isSelect? pack_num pack_num_all",
        "Msg" to "list[MsgItem]", "MsgItem" to "id staff_id name content time status",
        "GYS" to "list[GYSItem]", "GYSItem" to "id name time img status reason province_name city_name town_name address status_intro",
        "Index" to "area store[Store] mem[Store] list[Store]",
        "Store" to "id img con_name con_mobile baozhengjin name province_name city_name town_name address month_order_count month_order_money all_order_count all_order_money last_time is_red mobile total_money number store_id time receiver_name status pack_status express_status goods_count status_intro goods_list[Goods] ss",
        "Today" to "list[TodayRow] today_count",
        "TodayRow" to "receiver_name id order_id pack_num_all number order_num store_id total_money get_pack_count store_name money pay_id area_num town pack_get* pack_get_no* name pack_count staff_count type# today_count",
        "TaRow" to "id number order_num receiver_name total_money pack_count store_name store_id area_num town pack_get* time status pack_status express_status store{TaStore} goods_count status_intro goods_list[Goods] sss",
        "TaStore" to "id name img mobile",
        "OrdIdx" to "list[TaRow+TodayRow] over_count today_count",
        "ScanList" to "list[TaRow] over_count number order_num receiver_name town pack_get* pack_get_no*",
        "ListStr" to "list*",
        "Wallet" to "record[WRec] staff{WStaff}", "WRec" to "money_change money_type money_reason money_time",
        "WStaff" to "name money tc order_money id account",
        "Flow" to "record[FRec] today_count today_money", "FRec" to "id create_time number total_money pack_count money",
        "Find" to "list[FindRow] id brand model guige number price_min price_max hot_level else_inro img* intro name mobile time is_video cat_name num need_level staff_id staff_name staff_mobile",
        "FindRow" to "id brand model guige price_min price_max hot_level time name mobile num need_level staff_id staff_name",
        "Apply" to "list[ApplyRow]", "ApplyRow" to "id mem_id brand_id status town_id mem_name mem_img mem_mobile brand address time",
        "FanKui" to "list[FKRow]", "FKRow" to "id title cat content time else_id is_ni name reward status status_intro",
        "FKDetail" to "com_list[FKCom] res{FKRes}", "FKCom" to "id name img content time is_ni reward",
        "FKRes" to "id title cat img* content time else_id is_ni reward reason status status_intro name is_zan zan_count com_count is_video",
        "AfterSales" to "list[ASRow]",
        "ASRow" to "id status type refund_type go_id kf_status need_pay store_status goods_list{ASGoods} kf_status_intro store_status_intro number cang mem_town store_town mem_name mem_mobile mem_address goods_count pack_count# status_intro",
        "ASGoods" to "goods_name goods_img unit gg_name number price",
        "ASDetail" to "id status type refund_type refund_money refund_score imgs* content refund_reason go_id kf_status need_pay store_status goods_list{Goods} action[Action] kf_status_intro store_status_intro number cang mem_town store_town mem_name mem_mobile mem_address pack_count goods_count goods_info status_intro",
        "Action" to "type_desc create_time reason",
        "StaffType" to "is_refund",
        "GoodsClass" to "list[C1]", "C1" to "category[C2] id# img isSelect? name", "C2" to "category[C3] id# isSelect? img name",
        "C3" to "id# isSelect? img name",
        "PinPai" to "list[Brand]", "Brand" to "id choose isSelect? name img",
        "Province" to "list[Prov]", "Prov" to "id city[City] name", "City" to "id town[Town] name", "Town" to "id name",
        "Up1" to "url", "UpN" to "url*"
    )
}
