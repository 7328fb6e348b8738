// The replacement backend's state and its answers, path by path (spec: endpoints.md of the project notes).
package com.example.hanniustaff.stubserver

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import javax.imageio.ImageIO

typealias M = MutableMap<String, Any?>

const val HOST = "http://www.images-host.example/"

fun M.s(k: String) = this[k]?.toString() ?: ""
@Suppress("UNCHECKED_CAST")
fun M.ms(k: String) = getOrPut(k) { ArrayList<M>() } as MutableList<M>
@Suppress("UNCHECKED_CAST")
fun M.ls(k: String) = getOrPut(k) { ArrayList<String>() } as MutableList<String>
fun m(vararg p: Pair<String, Any?>): M = linkedMapOf(*p)

private class Fail(msg: String) : Exception(msg)
private fun fail(msg: String): Nothing = throw Fail(msg)
private fun money(d: Double) = "%.2f".format(d)
private fun now() = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
private fun today() = LocalDate.now().toString()
private fun md5(s: String) = MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

/** scan stages: packs of orders (collect, sort, load, sign) and of after-sales orders (rsort, pick, deliver) */
private val STAGE = mapOf("collect" to "已揽收", "sort" to "已分拣", "load" to "已装车", "sign" to "已签收",
    "rsort" to "已分拣", "pick" to "已揽收", "deliver" to "已送达")
private val ORDER_STATUS = listOf("", "新订单", "待揽收", "待收货", "超时订单", "已完成")

class State(seed: M) {
    val staff = seed.ms("staff"); val mems = seed.ms("mems"); val stores = seed.ms("stores")
    val orders = seed.ms("orders"); val refunds = seed.ms("refunds"); val scans = seed.ms("scans")
    val feedback = seed.ms("feedback"); val finds = seed.ms("finds"); val recommends = seed.ms("recommends")
    val msgs = seed.ms("msgs"); val wallet = seed.ms("wallet"); val flows = seed.ms("flows")
    val clockins = seed.ms("clockins"); val applies = seed.ms("applies"); val goods = seed.ms("goods")
    private val brands = seed.ms("brands"); private val cats = seed.ms("cats"); private val categories = seed.ms("categories")
    private val regions = seed.ms("regions"); private val arts = seed.ms("arts"); private val rule = seed.s("rule")
    /** login token -> staff id */
    val sessions = HashMap<String, String>()
    /** path -> (content type, bytes): uploads and drawn pictures */
    val blobs = HashMap<String, Pair<String, ByteArray>>()
    private val key = System.getProperty("stub.key", "YOUR_ACCESS_TOKEN_KEY")
    private val towns = LinkedHashMap<String, List<String>>()
    private var seq = 9000
    private fun nextId() = (++seq).toString()

    init {
        for (p in regions) for (c in p.ms("city")) for (t in c.ms("town")) towns[t.s("id")] = listOf(p.s("name"), c.s("name"), t.s("name"))
        for ((list, pre) in listOf(orders to "PK", refunds to "RP")) for (o in list)
            o["packs"] = (1..(o.s("packs").toIntOrNull() ?: 0)).mapTo(ArrayList<M>()) { m("id" to "$pre${o.s("id")}-$it", "pack_num" to "$it") }
    }

    /** a GET: an uploaded file, or a solid picture drawn for any img/NAME.png */
    fun file(path: String): Pair<String, ByteArray>? = blobs[path] ?: if (!path.startsWith("img/")) null else {
        System.setProperty("java.awt.headless", "true")
        val img = BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB)
        img.createGraphics().apply { color = Color.getHSBColor((path.hashCode() and 0xffff) / 65535f, 0.55f, 0.8f); fillRect(0, 0, 48, 48) }
        ("image/png" to ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()).also { blobs[path] = it }
    }

    private class Route(val shape: String, val auth: Boolean, val fn: Req.() -> Any?)
    private val routes = HashMap<String, Route>()
    private fun on(path: String, shape: String, auth: Boolean = true, fn: Req.() -> Any?) { routes[path] = Route(shape, auth, fn) }

    /** the envelope for a POST to [path], or null for an unknown path */
    fun call(path: String, p: Map<String, String>, token: String, files: List<Pair<String, ByteArray>>): Map<String, Any?>? {
        val r = routes[path] ?: return null
        val req = Req(p, sessions[token]?.let { id -> staff.find { it.s("id") == id } }, files)
        var code = "SUCCESS"
        val data = try {
            val name = path.removePrefix("staff/")
            if ((-1L..1L).none { md5(name + LocalDate.now().plusDays(it) + key).equals(req["access_token"], true) }) fail("access_token 错误")
            if (r.auth && req.me == null) fail("请先登录")
            r.fn(req)
        } catch (e: Fail) {
            code = "FAIL"; req.msg = e.message!!; null
        }
        return mapOf("code" to code, "msg" to req.msg, "data" to StubServer.fill(r.shape, data), "status" to "", "time" to now(), "type" to "")
    }

    inner class Req(val p: Map<String, String>, val me: M?, val files: List<Pair<String, ByteArray>>) {
        var msg = "请求成功"
        operator fun get(k: String) = p[k]?.trim() ?: ""
        val my get() = me!!
        val myId get() = me?.s("id") ?: ""
        val pos get() = me?.s("position") ?: ""
        fun <T> List<T>.paged(): List<T> = drop(((this@Req["page"].toIntOrNull() ?: 1).coerceAtLeast(1) - 1) * 10).take(10)
        /** the first page holds everything (screens that replace the list on each reply) */
        fun <T> List<T>.whole(): List<T> = if ((this@Req["page"].toIntOrNull() ?: 1) <= 1) this else emptyList()
        fun take(vararg k: String): M = k.associateTo(LinkedHashMap<String, Any?>()) { it to this[it] }
        fun need(vararg k: String) { if (k.any { this[it].isEmpty() }) fail("请填写完整信息") }
        fun inMyTowns(town: String) = my.s("town_ids").let { it.isEmpty() || town in it.split(",") }
        /** the order-pack stage the caller's role scans (scan_type "2" = delivery sign-off) */
        fun stage(scanType: String) = when (pos) { "5" -> "collect"; "6" -> if (scanType == "2") "sign" else "load"; else -> "sort" }
        fun rstage() = when (this["type"]) { "1" -> "pick"; "2" -> "deliver"; else -> "rsort" }
        fun myToday(stage: String) = scans.count { it.s("staff") == myId && it.s("stage") == stage && it.s("time").startsWith(today()) }
    }

    // ---- lookups ----
    private fun area(town: String) = towns[town] ?: listOf("", "", "")
    private fun townNames(s: M) = s.s("town_ids").split(",").mapNotNull { towns[it]?.get(2) }
    private fun byId(list: List<M>, id: String, what: String) = list.find { it.s("id") == id } ?: fail("${what}不存在")
    private fun mem(id: String) = mems.find { it.s("id") == id } ?: m()
    private fun store(id: String) = stores.find { it.s("id") == id } ?: m()
    private fun staffById(id: String) = staff.find { it.s("id") == id } ?: m()
    private fun active(o: M) = o.s("status") in listOf("2", "3", "4")
    private fun done(o: M, pack: M, stage: String) = o.s("status") == "5" || scans.any { it.s("pack") == pack.s("id") && it.s("stage") == stage }
    private fun findPack(id: String, list: List<M>) = list.firstNotNullOfOrNull { o -> o.ms("packs").find { it.s("id") == id }?.let { o to it } }
    private fun pending(o: M, stage: String) = o.ms("packs").filter { !done(o, it, stage) }

    private fun orderGoods(o: M): List<M> = o.ms("goods").map { g ->
        val c = goods.find { it.s("id") == g.s("goods_id") } ?: m()
        (g + m("id" to g["goods_id"], "is_com" to "0", "goods_img" to c["img"], "goods_name" to c["name"], "unit" to c["unit"],
            "price" to c["price"], "pf_price" to c["pf_price"])).toMutableMap()
    }
    private fun sum(o: M, price: String) = orderGoods(o).sumOf { it.s(price).toDouble() * it.s("number").toDouble() }

    /** one order as a row of any of the order beans; [stage] decides pack_get / pack_get_no */
    private fun orderRow(o: M, stage: String?): M {
        val st = store(o.s("store_id")); val a = area(o.s("town_id")); val packs = o.ms("packs")
        val got = packs.filter { stage != null && done(o, it, stage) }.map { it.s("id") }
        val total = money(sum(o, "price"))
        return (o + m("order_num" to o["number"], "order_id" to o["id"], "total_money" to total, "money" to total,
            "pack_count" to packs.size, "pack_num_all" to packs.size, "pack_car_count" to packs.count { done(o, it, "load") },
            "store_name" to st["name"], "name" to st["name"], "store" to st, "store_town" to area(st.s("town_id"))[2],
            "area_num" to o["town_id"], "province" to a[0], "city" to a[1], "town" to a[2], "area" to o["address"],
            "pack_get" to got, "pack_get_no" to packs.map { it.s("id") } - got.toSet(), "get_pack_count" to got.size,
            "type" to if (got.size == packs.size) 1 else 0, "status_intro" to ORDER_STATUS[o.s("status").toInt()],
            "goods_list" to orderGoods(o), "goods_count" to o.ms("goods").sumOf { it.s("number").toInt() })).toMutableMap()
    }

    /** a customer (key mem_id) or supplier (store_id) with its area names, order totals and last visit */
    private fun shop(x: M, key: String): M {
        val a = area(x.s("town_id"))
        val os = orders.filter { it.s(key) == x.s("id") }
        val mon = os.filter { it.s("time").startsWith(today().take(7)) }
        val last = (clockins.filter { it.s("clock_id") == x.s("id") }.map { it.s("time") } + x.s("last_time")).maxOrNull()!!
        return (x + m("province_name" to a[0], "city_name" to a[1], "town_name" to a[2], "last_time" to last,
            "is_red" to if (last.take(10) < LocalDate.now().minusDays(7).toString()) "1" else "0",
            "month_order_count" to mon.size, "month_order_money" to money(mon.sumOf { sum(it, "price") }),
            "all_order_count" to os.size, "all_order_money" to money(os.sumOf { sum(it, "price") }))).toMutableMap()
    }

    /** after-sales step: 1 客服待审核, 2 供应商待审核, 3 待揽收 (delivery), 4 已揽收 (at the warehouse), 5 采购已揽收, 6 已送达, 7 closed */
    private fun step(r: M) = r.s("step").toInt()
    private fun kf(r: M) = when { step(r) == 1 -> "0"; step(r) == 7 && r.s("reject") == "kf" -> "2"; else -> "1" }
    private fun refundRow(r: M, stage: String?): M {
        val o = byId(orders, r.s("order_id"), "订单"); val g = orderGoods(o).find { it.s("goods_id") == r.s("goods_id") } ?: m()
        val mem = mem(o.s("mem_id")); val st = store(o.s("store_id")); val s = step(r); val kf = kf(r)
        val packs = r.ms("packs"); val got = packs.filter { stage != null && done(r, it, stage) }.map { it.s("id") }
        val ma = area(mem.s("town_id"))
        return (r + m("status" to "$s", "go_id" to o["id"], "order_num" to o["number"], "kf_status" to kf,
            "store_status" to if (s in 3..6 || s == 7 && kf == "1") "1" else "0",
            "kf_status_intro" to listOf("待审核", "已同意", "已拒绝")[kf.toInt()], "store_status_intro" to if (s >= 3) "已同意" else "待审核",
            "status_intro" to when (s) { 1 -> "客服待审核"; 2 -> "供应商待审核"; 3 -> "待揽收"; 4 -> "待采购揽收"; 5 -> "采购已揽收"; 6 -> "已送达"
                else -> if (kf == "2") "客服已拒绝" else "已拒绝揽收" },
            "goods_list" to g, "goods_count" to g["number"], "goods_info" to g["goods_name"],
            "need_pay" to money((g.s("price").toDoubleOrNull() ?: 0.0) * (g.s("number").toDoubleOrNull() ?: 0.0)),
            "mem_name" to mem["name"], "receiver_name" to mem["name"], "mem_mobile" to mem["mobile"], "town" to ma[2],
            "mem_town" to ma[2], "mem_address" to ma.joinToString("") + mem.s("address"), "store_town" to area(st.s("town_id"))[2],
            "store_name" to st["name"], "store_id" to st["id"], "store" to st, "pack_count" to packs.size,
            "pack_get" to got, "pack_get_no" to packs.map { it.s("id") } - got.toSet(), "get_pack_count" to got.size)).toMutableMap()
    }
    private fun action(r: M, desc: String, reason: String = "") { r.ms("action") += m("type_desc" to desc, "create_time" to now(), "reason" to reason) }

    private fun scanResult(o: M, pack: M?, stage: String) = m("order_num" to o["number"],
        "pack" to pack?.let { it + m("order_id" to o["id"], "status" to if (done(o, it, stage)) "1" else "0", "pack_num_all" to o.ms("packs").size) },
        "all_pack" to pending(o, stage).map { it + m("pack_num_all" to o.ms("packs").size) })

    private fun Req.record(o: M, pk: M, stage: String) {
        if (done(o, pk, stage)) fail("该包裹已扫描")
        scans += m("pack" to pk["id"], "stage" to stage, "staff" to myId, "time" to now())
        msg = "扫码成功"
    }

    private fun Req.team(type: String) = staff.filter { it.s("manager") == myId && it.s("position") == if (type == "2") "6" else "3" }
    private fun pendingIn(townIds: List<String>, stage: String) = orders.filter { active(it) && it.s("town_id") in townIds }.sumOf { pending(it, stage).size }
    private fun Req.fk(f: M): M {
        val likes = f.ls("likes")
        return (f + m("name" to staffById(f.s("staff_id"))["name"], "is_zan" to if (myId in likes) "1" else "0", "zan_count" to likes.size,
            "com_count" to f.ms("comments").size, "is_video" to video(f))).toMutableMap()
    }
    private fun video(f: M) = if (f.ls("img").firstOrNull()?.substringAfterLast('.')?.lowercase() in listOf("mp4", "3gp", "mov", "avi")) "1" else "0"
    private fun findRow(f: M, rec: Boolean): M {
        val s = staffById(f.s("staff_id"))
        val cat = categories.flatMap { it.ms("category") }.flatMap { it.ms("category") }.find { it.s("id") == f.s("cat_id") }
        return (f + m("staff_name" to s["name"], "staff_mobile" to s["mobile"], "cat_name" to cat?.get("name"), "is_video" to video(f))
            + if (rec) m("name" to s["name"]) else m()).toMutableMap()
    }
    private fun level(v: String) = ((v.toDoubleOrNull() ?: 1.0).toInt().coerceIn(1, 5)).toString()
    private fun Req.myMsgs() = msgs.filter { it.s("staff_id").let { s -> s.isEmpty() || s == myId } }
    private fun month(t: String) = t.split("-").let { if (it.size < 2) today().take(7) else it[0] + "-" + it[1].padStart(2, '0') }
    private fun Req.save(f: Pair<String, ByteArray>): String {
        val ext = f.first.substringAfterLast('.', "bin").lowercase()
        val type = mapOf("png" to "image/png", "jpg" to "image/jpeg", "jpeg" to "image/jpeg", "gif" to "image/gif", "mp4" to "video/mp4")[ext]
        val path = "upload/${nextId()}.$ext"
        blobs[path] = (type ?: "application/octet-stream") to f.second
        return HOST + path
    }

    init {
        on("user/demo", "Common", false) { null }
        on("staff/common/stafftype", "Common", false) { null }
        on("staff/common/login", "Login", false) {
            val s = staff.find { it.s("account") == this["account"] } ?: fail("账号不存在")
            if (s.s("pass") != this["pass"]) fail("密码错误")
            if (s.s("position") != this["type"]) fail("该账号不是所选身份")
            val t = UUID.randomUUID().toString().replace("-", "")
            sessions[t] = s.s("id"); msg = "登录成功"
            s + m("token" to t, "rong_token" to "rc" + t.take(12), "end_time" to LocalDate.now().plusDays(30).toString())
        }
        on("staff/staff/index", "My") {
            val boss = staffById(my.s("manager"))
            m("lanhuo" to orders.filter { active(it) }.sumOf { pending(it, "collect").size }, "staff" to my + m("pid" to my["manager"],
                "town_name" to townNames(my).joinToString(","), "manager_name" to boss["name"], "manager_account" to boss["account"]))
        }
        on("staff/staff/work", "Common") {
            my["work_status"] = if (my.s("work_status") == "1") "2" else "1"
            msg = if (my.s("work_status") == "1") "已切换为休息" else "已切换为工作中"
            m("work_status" to my["work_status"])
        }
        on("staff/staff/setpass", "Common") {
            need("pass")
            if (my.s("pass") != this["old_pass"]) fail("旧密码错误")
            my["pass"] = this["pass"]; msg = "修改成功"; null
        }
        on("staff/staff/rule", "Common", false) { m("rule" to rule) }
        on("staff/staff/wallet", "Wallet") {
            m("record" to wallet.filter { it.s("staff_id") == myId && it.s("money_time").startsWith(month(this["time"])) }.asReversed().paged(), "staff" to my)
        }
        on("staff/staff/order", "Flow") {
            val mine = flows.filter { it.s("staff_id") == myId }; val day = mine.filter { it.s("create_time").startsWith(today()) }
            m("record" to mine.filter { it.s("create_time").startsWith(month(this["time"])) }.asReversed().paged(),
                "today_count" to day.size, "today_money" to money(day.sumOf { it.s("money").toDouble() }))
        }
        on("staff/staff/msg", "Msg") { m("list" to myMsgs().asReversed().paged().map { it + m("status" to if (myId in it.ls("read")) "1" else "0") }) }
        on("staff/staff/read", "Common") {
            val list = if (this["id"] == "0") myMsgs() else listOf(byId(myMsgs(), this["id"], "消息"))
            list.forEach { if (myId !in it.ls("read")) it.ls("read") += myId }
            msg = "已标记为已读"; null
        }
        on("staff/index/art", "Art", false) { arts.find { it.s("title") == this["title"] } ?: fail("文章不存在") }

        // customers, suppliers, regions
        fun Req.shops(list: List<M>, key: String) = list.filter {
            val kw = this["keywords"]
            (pos !in listOf("2", "4") || it.s("inviter") == myId) && this["town_id"].let { t -> t.isEmpty() || it.s("town_id") == t } &&
                (kw.isEmpty() || listOf("name", "con_name", "mobile", "con_mobile").any { k -> it.s(k).contains(kw) })
        }.asReversed().paged().map { shop(it, key) }
        on("staff/index/mem", "Index") { m("mem" to shops(mems, "mem_id")) }
        on("staff/index/supplier", "Index") { m("store" to shops(stores, "store_id")) }
        fun shopGoods(x: M, k: String) = x.ls(k).mapNotNull { id -> goods.find { it.s("id") == id } }.map {
            m("id" to it["id"], "goods_id" to it["id"], "goods_name" to it["name"], "goods_unit" to it["unit"], "feng" to it["img"], "sell_price" to it["price"])
        }
        on("staff/index/meminfo", "Shop") {
            val x = byId(mems, this["mem_id"], "客户")
            m("mem" to shop(x, "mem_id"), "goods_collect" to shopGoods(x, "collect"), "goods_history" to shopGoods(x, "history"))
        }
        on("staff/index/historymore", "Shop") { m("list" to shopGoods(byId(mems, this["mem_id"], "客户"), "history").paged()) }
        on("staff/index/collectmore", "Shop") { m("list" to shopGoods(byId(mems, this["mem_id"], "客户"), "collect").paged()) }
        on("staff/region/index", "Province", false) { m("list" to regions) }
        on("staff/staff/getbrand", "PinPai", false) { m("list" to brands.map { it + m("choose" to "0") }) }
        fun Req.invite(list: MutableList<M>, vararg k: String) {
            need("mobile", "name", "town_id")
            if (this["town_id"] !in towns) fail("区域不存在")
            list += take(*k).also {
                it.putAll(m("id" to nextId(), "inviter" to myId, "status" to "0", "status_intro" to "待审核", "reason" to "", "time" to now(),
                    "last_time" to "", "baozhengjin" to "0.00", "img" to HOST + "img/shop.png"))
            }
            msg = "邀请成功"
        }
        on("staff/staff/addmem", "Common") { invite(mems, "mobile", "name", "town_id", "address"); mems.last()["con_name"] = this["name"]; null }
        on("staff/staff/addsupplier", "Common") {
            if (stores.any { it.s("mobile") == this["mobile"] }) fail("该店铺账户已存在")
            invite(stores, "mobile", "pass", "name", "con_name", "con_mobile", "town_id", "yyzz", "address", "type", "brand_name", "brand_img", "brand_id"); null
        }
        on("staff/staff/mymem", "GYS") { m("list" to mems.filter { it.s("inviter") == myId }.asReversed().paged().map { shop(it, "mem_id") }) }
        on("staff/staff/mysupplier", "GYS") { m("list" to stores.filter { it.s("inviter") == myId }.asReversed().paged().map { shop(it, "store_id") }) }
        on("staff/staff/memapply", "Apply") {
            m("list" to applies.filter { mem(it.s("mem_id")).s("inviter") == myId }.asReversed().paged().map { a ->
                val x = mem(a.s("mem_id"))
                a + m("mem_name" to x["name"], "mem_img" to x["img"], "mem_mobile" to x["mobile"], "town_id" to x["town_id"],
                    "brand" to brands.find { it.s("id") == a.s("brand_id") }?.get("name"), "address" to area(x.s("town_id")).joinToString(""))
            })
        }
        on("staff/staff/clockin", "Cat") {
            m("list" to clockins.filter { it.s("staff_id") == myId && this["clock_id"].let { c -> c.isEmpty() || it.s("clock_id") == c } }
                .asReversed().paged().map { it + m("img" to listOf(it["img"]), "name" to it["address"]) })
        }
        on("staff/staff/toclockin", "Common") {
            if ((mems + stores).none { it.s("id") == this["clock_id"] }) fail("客户不存在")
            need("img", "address")
            clockins += take("clock_id", "img", "address", "lon", "lat").also { it.putAll(m("id" to nextId(), "staff_id" to myId, "time" to now())) }
            msg = "打卡成功"; null
        }

        // orders
        on("staff/order/index", "OrdIdx") {
            m("over_count" to 0, "today_count" to 0) + when {
                p.containsKey("order_id") -> {   // packs I scanned (查看已分拣/已送达/已装车/已签收)
                    val st = stage(this["type"]); val oid = this["order_id"]
                    m("list" to orders.filter { o -> (oid in listOf("", "-1") || o.s("id") == oid) &&
                        o.ms("packs").any { pk -> scans.any { it.s("pack") == pk.s("id") && it.s("stage") == st && it.s("staff") == myId } }
                    }.asReversed().paged().map { orderRow(it, st) })
                }
                p.containsKey("status") -> {      // purchaser tabs; a customer's orders (mem_id): 1 进行中, 2 已完成
                    val memId = this["mem_id"]; val kw = this["keywords"]
                    val base = orders.filter { o -> (memId.isEmpty() || o.s("mem_id") == memId) && (kw.isEmpty() ||
                        listOf(o.s("number"), o.s("receiver_name"), store(o.s("store_id")).s("name"), mem(o.s("mem_id")).s("name")).any { it.contains(kw) }) }
                    m("list" to base.filter { if (memId.isEmpty()) it.s("status") == this["status"] else (it.s("status") == "5") == (this["status"] == "2") }
                        .asReversed().paged().map { orderRow(it, null) }, "over_count" to base.count { it.s("status") == "4" })
                }
                else -> m("list" to orders.filter { active(it) && pending(it, "collect").isNotEmpty() }.paged().map { orderRow(it, "collect") },
                    "today_count" to myToday("collect"))   // 待揽货
            }
        }
        on("staff/order/orderinfo", "OrderInfo") {
            val o = byId(orders, this["id"], "订单"); val st = store(o.s("store_id")); val x = mem(o.s("mem_id"))
            val total = sum(o, "price"); val need = total - (o.s("coupon_money").toDoubleOrNull() ?: 0.0)
            orderRow(o, null) + m("store_mobile" to st["mobile"], "store_img" to st["img"], "pf_money" to money(sum(o, "pf_price")),
                "goods_price" to money(total), "need_pay" to money(need), "pay_money" to money(if (o.s("pay_time").isEmpty()) 0.0 else need),
                "yunfei" to "0.00", "mem_name" to x["name"], "comment" to o.ms("comment").map { it + m("mem_name" to x["name"], "mem_img" to x["img"]) })
        }
        on("staff/order/express", "Common") {
            val o = byId(orders, this["id"], "订单"); val ids = o.ms("packs").map { it.s("id") }
            val ev = listOf(o.s("time") to "订单已提交") + o.ms("express").map { it.s("create_time") to it.s("type_desc") } +
                scans.filter { it.s("pack") in ids }.map { it.s("time") to "包裹${it.s("pack")}${STAGE[it.s("stage")]}（${staffById(it.s("staff")).s("name")}）" }
            m("list" to ev.sortedByDescending { it.first }.map { m("create_time" to it.first, "type_desc" to it.second) })
        }
        on("staff/order/supplier", "Index") {
            val st = this["status"]
            m("list" to orders.filter { it.s("store_id") == this["store_id"] && if (st == "3") it.s("status") in listOf("3", "4") else it.s("status") == st }
                .asReversed().paged().map { orderRow(it, null) })
        }
        on("staff/order/today", "Today") {
            val type = this["type"]
            if (type.isEmpty()) {
                val st = stage("1")
                m("list" to orders.filter { active(it) && inMyTowns(it.s("town_id")) }.paged().map { orderRow(it, st) }, "today_count" to myToday(st))
            } else {
                val st = if (type == "2") "sign" else "sort"; val role = if (type == "2") "6" else "3"
                if (this["finish"] == "0") {
                    val rows = towns.keys.map { t -> m("id" to t, "name" to towns[t]!![2], "pack_count" to pendingIn(listOf(t), st), "type" to 0,
                        "staff_count" to staff.count { it.s("position") == role && t in it.s("town_ids").split(",") }) }.filter { it["pack_count"] != 0 }
                    m("list" to rows.whole(), "today_count" to rows.sumOf { it["pack_count"] as Int })
                } else m("list" to team(type).paged().map { s ->
                    m("id" to s["id"], "name" to s["name"], "type" to 1, "today_count" to
                        scans.count { it.s("staff") == s.s("id") && it.s("stage") == st && it.s("time").startsWith(today()) })
                }, "today_count" to scans.count { it.s("stage") == st && it.s("time").startsWith(today()) })
            }
        }
        on("staff/order/ordernum", "ListStr") {
            val list = orders.filter { it.s("pay_id") == this["id"] }.map { it.s("number") }
            if (list.isEmpty()) fail("支付单不存在")
            m("list" to list.paged())
        }
        on("staff/order/order", "OrderList") {   // delivery: 1 待装车, 2 配送中, 3 已送达; an id: that order alone (订单查同)
            val id = this["id"]
            m("list" to orders.filter { o -> if (id.isNotEmpty()) o.s("id") == id else (active(o) || o.s("status") == "5") && inMyTowns(o.s("town_id")) && o.ms("packs").isNotEmpty() &&
                when (this["status"]) { "1" -> pending(o, "load").isNotEmpty(); "2" -> pending(o, "load").isEmpty() && pending(o, "sign").isNotEmpty()
                    else -> pending(o, "sign").isEmpty() }
            }.asReversed().paged().map { orderRow(it, "load") })
        }

        // scanning of order packs
        on("staff/index/refund", "StaffType") { m("is_refund" to my["is_refund"]) }
        on("staff/index/scan", "Scan") {
            val st = stage(this["scan_type"]); val (o, pk) = findPack(this["pack_id"], orders) ?: fail("包裹不存在")
            if (done(o, pk, st)) fail("该包裹已扫描")
            scanResult(o, pk, st)
        }
        on("staff/index/search", "Scan") {
            val st = stage(this["scan_type"]); val o = orders.find { it.s("number") == this["number"] } ?: fail("订单不存在")
            scanResult(o, pending(o, st).firstOrNull(), st)
        }
        on("staff/index/confirmscan", "Common") {
            val (o, pk) = findPack(this["pack_id"], orders) ?: fail("包裹不存在")
            record(o, pk, stage(this["scan_type"]))
            if (pending(o, "sign").isEmpty()) o["status"] = "5" else if (o.s("status") == "2" && pending(o, "collect").isEmpty()) o["status"] = "3"
            null
        }

        // after-sales packs
        on("staff/pack/scan", "Scan") {
            val (r, pk) = findPack(this["pack_id"], refunds) ?: fail("包裹不存在")
            if (this["refund_id"].isNotEmpty() && r.s("id") != this["refund_id"]) fail("该包裹不属于此售后单")
            if (done(r, pk, rstage())) fail("该包裹已扫描")
            scanResult(r, pk, rstage())
        }
        on("staff/pack/search", "Scan") {   // the purchaser's search names no type: the refund's step tells pick-up from delivery
            val r = refunds.find { it.s("number") == this["number"] } ?: fail("售后单不存在")
            val st = if (pos == "4" && this["type"].isEmpty()) (if (step(r) == 4) "pick" else "deliver") else rstage()
            scanResult(r, pending(r, st).firstOrNull(), st)
        }
        on("staff/pack/confirmscan", "Common") {
            val (r, pk) = findPack(this["pack_id"], refunds) ?: fail("包裹不存在")
            val st = rstage()
            record(r, pk, st)
            if (pending(r, st).isEmpty() && (st == "pick" && step(r) == 4 || st == "deliver" && step(r) == 5)) {
                r["step"] = "${step(r) + 1}"; action(r, if (st == "pick") "采购员已揽收" else "采购员已送达")
            }
            null
        }
        on("staff/pack/scanlist", "ScanList") {
            val pid = this["pack_id"]
            if (this["type"] == "1") m("list" to refunds.filter { r -> (pid.isEmpty() || r.ms("packs").any { it.s("id") == pid }) &&
                r.ms("packs").any { pk -> scans.any { it.s("pack") == pk.s("id") && it.s("stage") == "rsort" && it.s("staff") == myId } }
            }.asReversed().paged().map { refundRow(it, "rsort") })
            else {
                val st = if (this["type"] == "3") "deliver" else "pick"
                val pk = pid.ifEmpty { scans.lastOrNull { it.s("stage") == st && it.s("staff") == myId }?.s("pack") ?: "" }   // else the last one I scanned
                findPack(pk, refunds)?.let { refundRow(it.first, st) }
            }
        }
        on("staff/pack/today", "Today") {
            m("list" to refunds.filter { r -> step(r) == 4 || r.ms("packs").any { pk -> scans.any { it.s("pack") == pk.s("id") && it.s("staff") == myId } } }
                .paged().map { r -> refundRow(r, "rsort").also { it["type"] = if (pending(r, "rsort").isEmpty()) 1 else 0
                    it["pay_id"] = byId(orders, r.s("order_id"), "订单")["pay_id"] } },
                "today_count" to myToday("rsort"))
        }
        fun Req.refund() = byId(refunds, this["refund_order_id"].ifEmpty { this["refund_id"] }.ifEmpty { this["id"] }, "售后单")
        on("staff/pack/pack", "Common") {
            val r = refund(); val n = this["number"].toIntOrNull() ?: 0
            if (n < 1) fail("请输入打包数量")
            if (step(r) == 7) fail("该售后单已关闭")
            repeat(n) { r.ms("packs") += m("id" to "RP${nextId()}", "pack_num" to "${(r.ms("packs").maxOfOrNull { it.s("pack_num").toInt() } ?: 0) + 1}") }
            msg = "打包成功"; null
        }
        fun Req.printRows() = refund().let { r ->
            val row = refundRow(r, null); val g = row["goods_list"] as M
            r.ms("packs").map { it + g + m("id" to it["id"], "order_id" to r["id"], "time" to r["time"], "order_num" to r["number"],
                "store_name" to row["store_name"], "goods_number" to g["goods_id"]) }
        }
        on("staff/pack/packnum", "Print") { m("list" to printRows().paged()) }
        on("staff/pack/goodslist", "Print") { m("list" to printRows().paged()) }
        on("staff/pack/delpack", "Common") {
            val (r, pk) = findPack(this["pack_id"], refunds) ?: fail("包裹不存在")
            r.ms("packs").remove(pk); msg = "已作废"; null
        }
        on("staff/pack/cancel", "Common") {
            val r = refund()
            if (step(r) != 3) fail("该售后单不在待揽收状态")
            r["step"] = "7"; r["reject"] = "ps"; action(r, "配送员拒绝揽收"); msg = "已拒绝揽收"; null
        }
        on("staff/pack/deliver", "Common") {
            val r = refund()
            if (step(r) != 3) fail("该售后单不在待揽收状态")
            if (r.ms("packs").isEmpty()) fail("请先打包")
            r["step"] = "4"; action(r, "配送员已揽收"); msg = "揽收完成"; null
        }

        // after-sales orders
        on("staff/refund/order", "AfterSales") {
            val st = this["status"]
            m("list" to refunds.filter { r ->
                val s = step(r)
                if (pos == "6") inMyTowns(mem(byId(orders, r.s("order_id"), "订单").s("mem_id")).s("town_id")) &&
                    when (st) { "0" -> s == 3; "1" -> s == 4; "2" -> s == 7 && r.s("reject") == "ps"; else -> s in 5..6 }
                else mapOf("1" to 2, "2" to 3, "4" to 4, "5" to 5, "6" to 6, "7" to 7)[st] == s
            }.asReversed().paged().map { refundRow(it, null) })
        }
        on("staff/refund/index", "AfterSales") {
            val st = this["status"]
            m("list" to refunds.filter { r ->
                val o = byId(orders, r.s("order_id"), "订单"); val s = step(r)
                if (this["type"] == "2") o.s("store_id") == this["store_id"] && when (st) { "1" -> s == 2; "2" -> s in 3..6; "3" -> s == 7; else -> true }
                else o.s("mem_id") == this["mem_id"] && when (st) { "1" -> s == 1; "2" -> s >= 2; "3" -> s == 2; else -> s in 3..6 }
            }.asReversed().paged().map { refundRow(it, null) })
        }
        on("staff/refund/detail", "ASDetail") { refundRow(refund(), null) }
        on("staff/refund/orderdetail", "ASDetail") { refundRow(refund(), null) }
        on("staff/refund/agree", "Common") {
            val r = refund()
            if (step(r) != 1) fail("该售后单已审核")
            r["step"] = "2"; action(r, "客服已同意"); msg = "已同意"; null
        }
        on("staff/refund/disagree", "Common") {
            val r = refund()
            need("reason")
            if (step(r) != 1) fail("该售后单已审核")
            r["step"] = "7"; r["reject"] = "kf"; action(r, "客服已拒绝", this["reason"]); msg = "已拒绝"; null
        }

        // feedback
        fun Req.feed(mine: Boolean) = m("list" to feedback.filter { it.s("feed_type") == this["feed_type"] && (!mine || it.s("staff_id") == myId) }
            .asReversed().paged().map { fk(it) })
        on("staff/feedback/index", "FanKui") { feed(false) }
        on("staff/staff/myfeedback", "FanKui") { feed(true) }
        on("staff/feedback/detail", "FKDetail") {
            val f = byId(feedback, this["id"], "反馈")
            m("res" to fk(f), "com_list" to f.ms("comments").asReversed().paged().map { c ->
                staffById(c.s("staff_id")).let { s -> c + m("name" to s["name"], "img" to s["img"]) } })
        }
        on("staff/feedback/zan", "Common") {
            val likes = byId(feedback, this["id"], "反馈").ls("likes")
            if (!likes.remove(myId)) likes += myId
            msg = if (myId in likes) "点赞成功" else "已取消点赞"
            m("is_zan" to if (myId in likes) "1" else "0")
        }
        on("staff/feedback/com", "Common") {
            val f = byId(feedback, this["id"], "反馈")
            need("content")
            f.ms("comments") += take("content", "is_ni").also { it.putAll(m("id" to nextId(), "staff_id" to myId, "time" to now(), "reward" to "0")) }
            msg = "评论成功"; null
        }
        on("staff/feedback/cat", "Cat", false) { m("list" to cats) }
        on("staff/staff/feedback", "Common") {
            need("title", "content", "feed_type")
            feedback += take("title", "cat", "content", "is_ni", "feed_type").also {
                it.putAll(m("id" to nextId(), "staff_id" to myId, "img" to this["img"].split(",").filter(String::isNotBlank).toMutableList(),
                    "time" to now(), "reward" to "0", "status" to "0", "status_intro" to "待处理", "reason" to ""))
            }
            msg = "提交成功"; null
        }

        // goods sourcing
        on("staff/staff/findlist", "Find") { m("list" to finds.asReversed().paged().map { findRow(it, false) }) }
        on("staff/staff/recommendfindlist", "Find") { m("list" to recommends.asReversed().paged().map { findRow(it, true) }) }
        on("staff/staff/finddetail", "Find") { findRow(byId(finds, this["id"], "找货信息"), false) }
        on("staff/staff/recommenddetail", "Find") { findRow(byId(recommends, this["id"], "推荐信息"), true) }
        on("staff/category/index", "GoodsClass", false) { m("list" to categories) }
        fun Req.post(list: MutableList<M>, lv: String, vararg k: String) {
            need("brand", "model")
            list += take(*k).also {
                it.putAll(m("id" to nextId(), "staff_id" to myId, lv to level(this[lv]), "time" to now(),
                    "img" to this["img"].split(",").filter(String::isNotBlank).toMutableList()))
            }
            msg = "发布成功"
        }
        val common = arrayOf("brand", "model", "guige", "number", "price_min", "price_max", "else_inro", "intro", "mobile")
        on("staff/staff/addfind", "Common") { post(finds, "need_level", *common, "cat_id", "name", "num"); null }
        on("staff/staff/addrecommend", "Common") { post(recommends, "hot_level", *common); null }

        // staff management (supervisor)
        on("staff/staff/mystaff", "Staff") { m("list" to team(this["type"]).paged()) }
        on("staff/staff/addstaff", "Common") {
            need("name", "mobile", "account", "pass")
            if (staff.any { it.s("account") == this["account"] }) fail("该账号已存在")
            val id = nextId()
            staff += take("name", "mobile", "account", "pass").also {
                it.putAll(m("id" to id, "position" to if (this["type"] == "2") "6" else "3", "manager" to myId, "img" to HOST + "img/staff.png",
                    "town_ids" to "", "is_refund" to "0", "work_status" to "2", "money" to "0.00", "tc" to "0.00", "order_money" to "0.00", "invite_code" to "YQ$id"))
            }
            msg = "添加成功"; null
        }
        on("staff/staff/delstaff", "Common") {
            val s = staff.find { it.s("id") == this["id"] && it.s("manager") == myId } ?: fail("员工不存在")
            staff.remove(s); sessions.values.removeAll { it == s.s("id") }
            msg = "删除成功"; null
        }
        fun stageOf(s: M) = if (s.s("position") == "6") "sign" else "sort"
        on("staff/index/emp", "Persion") {
            m("list" to team(this["type"]).paged().map { s ->
                s + m("area" to townNames(s), "pack_count" to pendingIn(s.s("town_ids").split(","), stageOf(s)), "choose" to "0")
            }, "staff" to my)
        }
        on("staff/index/getarea", "Persion") {
            val s = byId(staff, this["id"], "员工"); val ids = s.s("town_ids").split(",")
            m("list" to towns.keys.map { t -> m("id" to t, "name" to towns[t]!![2], "pack_count" to pendingIn(listOf(t), stageOf(s)),
                "choose" to if (t in ids) "1" else "0") }, "staff" to s)
        }
        on("staff/index/setarea", "Common") {
            val s = byId(staff, this["id"], "员工")
            val ids = this["town_ids"].split(",").filter { it.isNotEmpty() && it != "0" }
            if (ids.any { it !in towns }) fail("区域不存在")
            s["town_ids"] = ids.joinToString(","); s["is_refund"] = if (ids.isEmpty()) "1" else "0"
            msg = "设置成功"; null
        }

        // uploads (multipart; the two upload hosts)
        on("staff/upload/upload", "Up1") { msg = "上传成功"; m("url" to save(files.firstOrNull() ?: fail("请选择文件"))) }
        on("staff/upload/uploadmore", "UpN") { if (files.isEmpty()) fail("请选择文件"); msg = "上传成功"; m("url" to files.map { save(it) }) }
    }
}
