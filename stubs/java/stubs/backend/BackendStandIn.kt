/*
 * Stand-in for this game's backend: a plain HTTP server on this machine (JDK com.sun.net.httpserver,
 * Gson for JSON) that answers the app's v4 calls so the app can run and be tested without the real
 * service. It keeps in memory what the app sends (users, tokens, leagues, members, lineups, offers,
 * comments) and answers with JSON in the short-key shapes the app's response classes read, built from
 * what it holds. Nothing is stored on disk; it forgets everything when it stops.
 *
 * Start: main(port) (see README), or BackendStandIn(0).start() in a test for a free port of 127.0.0.1.
 */
package stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class BackendStandIn(private val requestedPort: Int = 0) {

    class User(val id: String, var name: String, var email: String, var password: String)

    class League(
        val id: String,
        var name: String,
        var description: String?,
        var isPublic: Boolean,
        val competitionId: String,
        var gameplayMode: Int,
        var maxPlayersFromSameTeam: Int,
        var maxPlayersPerUser: Int,
        var achievementBonusDisabled: Boolean,
        val adminId: String,
        val created: String
    ) {
        val members = CopyOnWriteArrayList<String>()
        val budgets = ConcurrentHashMap<String, Double>()
        val lineups = ConcurrentHashMap<String, Pair<String?, List<String?>>>()
        val offers = CopyOnWriteArrayList<Offer>()
        val comments = ConcurrentHashMap<String, CopyOnWriteArrayList<JsonObject>>()
    }

    class Offer(val id: String, val playerId: String, val userId: String, val price: Double)

    private class Call(
        val method: String,
        val path: List<String>,
        val query: Map<String, String>,
        val body: JsonObject,
        val user: User?
    )

    private class Answer(val status: Int, val json: JsonElement)

    private class Route(val method: String, val pattern: String, val open: Boolean, val handle: (Call) -> Answer)

    val users = ConcurrentHashMap<String, User>()
    val tokens = ConcurrentHashMap<String, String>()
    val leagues = ConcurrentHashMap<String, League>()

    private val gson = Gson()
    private var server: HttpServer? = null
    private val routes = mutableListOf<Route>()

    val port: Int get() = server?.address?.port ?: requestedPort
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    init {
        // User
        route("POST", "v4/user/register", open = true) { register(it) }
        route("POST", "v4/user/login", open = true) { login(it) }
        route("POST", "v4/user/forgotpassword", open = true) { ok() }
        route("POST", "v4/user/targets") { ok() }
        route("DELETE", "v4/user/targets/*") { ok() }
        route("GET", "v4/support/contactinfo", open = true) { Answer(200, obj("sm" to "support@localhost")) }
        // General
        route("GET", "v4/config", open = true) { config() }
        route("GET", "v4/competitions", open = true) {
            Answer(200, obj("it" to arr(*seasons.map { (id, s) -> obj("i" to id, "n" to s.name, "type" to 1) }.toTypedArray())))
        }
        route("GET", "v4/leagues/selection") { myLeagues(it.user!!) }
        route("GET", "v4/leagues/search") { searchLeagues(it) }
        route("POST", "v4/leagues") { createLeague(it) }
        route("GET", "v4/leagues/*/me") { c -> withLeague(c) { leagueMe(it, c.user!!) } }
        route("GET", "v4/leagues/*/overview") { c -> withLeague(c) { overview(it, c.user!!) } }
        route("POST", "v4/leagues/*/join") { c -> withLeague(c) { join(it, c.user!!) } }
        route("DELETE", "v4/leagues/*/users/*") { c -> withLeague(c) { it.members.remove(c.path[4]); ok() } }
        // Lineup
        route("POST", "v4/leagues/*/lineup") { c -> withLeague(c) { saveLineup(it, c) } }
        route("GET", "v4/leagues/*/lineup") { c -> withLeague(c) { lineup(it, c.user!!) } }
        // Market offers
        route("POST", "v4/leagues/*/market/*/offers") { c -> withLeague(c) { placeOffer(it, c) } }
        route("DELETE", "v4/leagues/*/market/*/offers/*") { c ->
            withLeague(c) { league -> league.offers.removeIf { it.id == c.path[6] }; ok() }
        }
        // Activity comments
        route("POST", "v4/leagues/*/activitiesFeed/*/comments") { c -> withLeague(c) { sendComment(it, c) } }
        route("GET", "v4/leagues/*/activitiesFeed/*/comments") { c -> withLeague(c) { comments(it, c) } }
        // LEAGUE: invitation codes (the invite sheet asks for a league's code; a friend validates and confirms it)
        route("GET", "v4/invitations/*/code") { c -> withLeague(c) { Answer(200, obj("cod" to inviteCode(it))) } }
        route("POST", "v4/invitations/*/validate") { c -> withInvitation(c) { validateInvitation(it) } }
        route("POST", "v4/invitations/*/confirm") { c -> withInvitation(c) { join(it, c.user!!) } }
        // LEAGUE: admin settings (the admin reads and saves the league's settings)
        route("GET", "v4/leagues/*/settings") { c -> withLeague(c) { leagueSettings(it) } }
        route("POST", "v4/leagues/*/settings") { c -> withLeague(c) { saveLeagueSettings(it, c) } }
        route("GET", "v4/leagues/*/settings/managers") { c -> withLeague(c) { settingsManagers(it) } }
        // LEAGUE: a manager's profile in a league (dashboard page)
        route("GET", "v4/leagues/*/managers/*/dashboard") { c -> withLeague(c) { managerDashboard(it, c.path[4]) } }
        // LEAGUE: one feed item of the league's activities (a manager joined), which comments hang under
        route("GET", "v4/leagues/*/activitiesFeed/*") { c -> withLeague(c) { feedItem(it, c.path[4]) } }
        // LEAGUE: a manager's squad in a league (the manager profile's squad page)
        route("GET", "v4/leagues/*/managers/*/squad") { c -> withLeague(c) { managerSquad(it, c.path[4]) } }
        // LEAGUE: a league's battle (the app asks by league id, the battle's type as "round")
        route("GET", "v4/battles/*") { c -> withLeague(c) { battleDetails(it, c.query["round"]?.toIntOrNull()) } }
        // COMPETITION: the competition's fixtures by matchday
        route("GET", "v4/competitions/*/matches", open = true) { c -> competitionMatches(c.path[2]) }
        // COMPETITION: live club ranking, and the player search over the competition's players
        route("GET", "v4/competitions/*/ranking") { c -> clubRanking(c.path[2]) }
        route("GET", "v4/competitions/*/players/search") { c -> searchPlayers(c) }
        route("GET", "v4/leagues/*/ranking") { c -> withLeague(c) { leagueRanking(it, c.query["dayNumber"]?.toIntOrNull()) } }

        // the clubs and players a challenge lineup picks from (club filter: one id in tms; position 0: all)
        route("GET", "v4/competitions/*/teams") { c ->
            seasons[c.path[2]]?.let { s -> Answer(200, obj("tms" to arr(*s.clubs.map { JsonPrimitive(it.teamId) }.toTypedArray()))) }
                ?: error(404, ERR_INPUT, "No such competition")
        }
        route("GET", "v4/competitions/*/players") { c -> challengePlayers(c) }
        // a challenge lineup is read by challenge and saved through the challenge's league
        route("GET", "v4/challenges/*/lineup") { c -> withChallenge(c) { challengeLineup(it, c.user!!) } }
        // its live pitch: the lined-up players, none scored yet
        route("GET", "v4/challenges/*/lineup/live") { c ->
            withChallenge(c) { ch ->
                val players = challengeLineups[ch.id + "/" + c.user!!.id].orEmpty().mapIndexedNotNull { index, id ->
                    competitionPlayers.firstOrNull { it.id == id }?.let { p -> obj("i" to p.id, "n" to p.name, "p" to 0, "tid" to p.teamId, "lo" to index, "pos" to p.position) }
                }
                Answer(200, obj("lp" to arr(*players.toTypedArray()), "nlp" to JsonArray(), "pa" to true, "p" to 0))
            }
        }
        routes.add(0, Route("POST", "v4/leagues/*/lineup", false) { c ->
            challenges.values.firstOrNull { it.leagueId == c.path[2] }?.let { ch ->
                challengeLineups[ch.id + "/" + c.user!!.id] = c.body.getAsJsonArray("players").map { if (it.isJsonNull) null else it.asString }; ok()
            } ?: withLeague(c) { saveLineup(it, c) }
        })

        route("GET", "v4/base/overview") { Answer(200, obj("stg" to JsonArray(), "sect" to arr(newsSection(0, 5)))) }
        route("GET", "v4/base/modules/*") { c ->
            Answer(200, obj("it" to newsSection(c.query["page"]?.toIntOrNull() ?: 0, c.query["max"]?.toIntOrNull() ?: news.size)["it"]))
        }
        route("GET", "v4/news/*/details") { c -> withNews(c) { n ->
            Answer(200, newsJson(n).apply { addProperty("cnt", "<p>${n.text}</p>"); add("ims", JsonNull.INSTANCE) })
        } }
        route("POST", "v4/news/*/click") { c -> withNews(c) { it.clicks.incrementAndGet(); ok() } }
        route("GET", "v4/bonus/collect") { c -> collectBonus(c.user!!) }
        route("GET", "v4/user/*/achievements") { c ->
            withLeague(c) { Answer(200, obj("it" to arr(*achievementsOf(it, c.user!!).toTypedArray()))) }
        }
        route("GET", "v4/user/achievements/*") { c ->
            val league = leagues[c.path[3]] ?: return@route error(404, ERR_NO_LEAGUE, "No such league")
            achievementsOf(league, c.user!!).firstOrNull { it["t"].asString == c.query["level"] }?.let { Answer(200, it) }
                ?: error(404, ERR_INPUT, "No such achievement")
        }
        route("GET", "v4/live/eventtypes") {
            Answer(200, obj("it" to arr(*EVENT_TYPES.mapIndexed { i, n -> obj("i" to i + 1, "ti" to n) }.toTypedArray()), "lcud" to "1"))
        }
        route("GET", "v4/chat/leagueselection") { c ->
            Answer(200, obj("it" to arr(*leaguesOf(c.user!!).map { obj("i" to it.id, "n" to it.name, "uj" to joinedAt(it, c.user)) }.toTypedArray())))
        }
        route("GET", "v4/challenges/recommended") { c ->
            val open = challenges.values.filter { c.user!!.id !in it.members }.sortedBy { it.id }
            Answer(200, obj("it" to arr(*open.map { obj("ch" to it.id, "fo" to null, "fb" to null, "lis" to liveMatchDay()?.first) }.toTypedArray())))
        }
        route("GET", "v4/leagues/recommended") { c ->
            val open = leagues.values.filter { it.isPublic && c.user!!.id !in it.members && it.members.size < MAX_MANAGERS }.sortedBy { it.created }
            Answer(200, obj("it" to arr(*open.map { l -> obj("i" to l.id, "cpn" to "Bundesliga", "lnm" to l.name,
                "mgc" to l.members.size.toString(), "mid" to arr(*l.members.map { JsonPrimitive(it) }.toTypedArray())) }.toTypedArray())))
        }

        route("GET", "v4/leagues/recommended") { c -> recommendedLeagues(c.user!!) }
        route("POST", "v4/leagues/*/reset") { c -> withAdmin(c) { resetLeague(it, c) } }
        route("POST", "v4/leagues/*/resetteams") { c -> withAdmin(c) { resetLeague(it, c) } }
        route("POST", "v4/leagues/*/matchdays/*/unlock") { c -> withAdmin(c) { ok() } }
        route("POST", "v4/leagues/*/image") { c -> withAdmin(c) { ok() } }
        route("GET", "v4/chat/leagueselection") { c -> chatLeagues(c.user!!) }
        route("POST", "v4/user/refreshchattoken") { c ->
            Answer(200, obj("tkn" to "chat-${UUID.randomUUID()}", "tknex" to DATE.format(Instant.now().plusSeconds(TOKEN_SECONDS))))
        }

        route("GET", "v4/leagues/*/scoutedplayers") { c -> withLeague(c) { scoutList(it, c.user!!) } }
        route("POST", "v4/leagues/*/scoutedplayers/*") { c ->
            withLeague(c) { l -> scoutsOf(l.id, c.user!!.id).addIfAbsent(c.path[4]); ok() }
        }
        route("DELETE", "v4/leagues/*/scoutedplayers") { c -> withLeague(c) { scoutsOf(it.id, c.user!!.id).clear(); ok() } }
        route("DELETE", "v4/leagues/*/scoutedplayers/*") { c ->
            withLeague(c) { l -> scoutsOf(l.id, c.user!!.id).remove(c.path[4]); ok() }
        }
        route("GET", "v4/leagues/*/managers/*/performance") { c -> withLeague(c) { managerPerformance(it, c.path[4]) } }
        route("GET", "v4/leagues/*/managers/*/transfer") { c -> withLeague(c) { managerTransfers(it, c) } }
        route("GET", "v4/leagues/*/teamcenter/myeleven") { c -> withLeague(c) { myEleven(it, c.user!!) } }
        route("GET", "v4/leagues/*/teams/*/teamprofile") { c -> withLeague(c) { teamProfile(it, c.path[4]) } }
        route("GET", "v4/sso/*") { c -> Answer(200, obj("url" to "${baseUrl}sso/${c.path[2]}")) }

        // A challenge's ranking, its members in the order they joined (none are scored here)
        route("GET", "v4/challenges/*/ranking/top") { c -> withChallenge(c) { challengeRanking(it, c.user!!) } }
        // The user's favourite managers, and a challenge's ranking of them
        route("POST", "v4/challenges/favorites") { c ->
            c.body.str("ui")?.let { favouritesOf(c.user!!) += it; ok() } ?: error(400, ERR_INPUT, "No manager")
        }
        route("DELETE", "v4/challenges/favorites/*") { c -> favouritesOf(c.user!!).remove(c.path[3]); ok() }
        route("GET", "v4/challenges/*/favorites") { c -> withChallenge(c) { challengeRanking(it, c.user!!, "it", favouritesOf(c.user)) } }
        // The feedback page's form (form-encoded "text"); an empty text is refused
        route("POST", "v4/feedback", open = true) { c ->
            c.body.str("text")?.takeIf { it.isNotBlank() }?.let { feedback += it; ok() } ?: error(400, ERR_INPUT, "Feedback is empty")
        }



        route("POST", "v4/user/cover") { ok() }




    }

    // ---- CASUAL: challenges (hub, profile, join, leave) ----

    /** A challenge: a public contest with its own league, which the users who join become members of. */
    class Challenge(
        val id: String,
        val name: String,
        val type: Int,
        val description: String,
        val leagueId: String = UUID.randomUUID().toString()
    ) {
        val members = CopyOnWriteArrayList<String>()
    }

    /** The challenges on offer; the stand-in holds two from the start, as the server's catalogue would. */
    val challenges = ConcurrentHashMap<String, Challenge>().apply {
        put("ch-1", Challenge("ch-1", "Rookie Cup", 1, "Line up eleven players and beat the field"))
        put("ch-2", Challenge("ch-2", "Derby Duel", 2, "Pick a side and score for your group"))
    }

    init {
        route("GET", "v4/challenges/overview") { c ->
            Answer(200, obj("it" to arr(*challenges.values.sortedBy { it.id }.map { challengeOverviewJson(it) }.toTypedArray())))
        }
        route("GET", "v4/challenges/selection") { c ->
            val mine = challenges.values.filter { c.user!!.id in it.members }.sortedBy { it.id }
            Answer(200, obj("it" to arr(*mine.map { myChallengeJson(it, c.user!!) }.toTypedArray())))
        }
        route("GET", "v4/challenges/*/profile") { c -> withChallenge(c) { challengeProfileJson(it, c.user!!) } }
        route("POST", "v4/challenges/*/join") { c -> withChallenge(c) { joinChallenge(it, c.user!!, c.body) } }
        // Leaving a challenge removes the user from the challenge's league; other leagues fall
        // through to the league call above.
        routes.add(0, Route("DELETE", "v4/leagues/*/users/*", false) { c ->
            val challenge = challenges.values.firstOrNull { it.leagueId == c.path[2] }
            if (challenge != null) {
                challenge.members.remove(c.path[4]); ok()
            } else withLeague(c) { it.members.remove(c.path[4]); ok() }
        })
    }

    private fun withChallenge(call: Call, block: (Challenge) -> Answer): Answer {
        val challenge = challenges[call.path[2]] ?: return error(404, ERR_NO_LEAGUE, "No such challenge")
        return block(challenge)
    }

    private fun challengeOverviewJson(ch: Challenge) = obj(
        "ch" to ch.id, "cpi" to COMPETITION_ID, "fo" to null, "fb" to null, "lis" to null, "t" to ch.type
    )

    private fun myChallengeJson(ch: Challenge, user: User) = obj(
        "ch" to ch.id, "li" to ch.leagueId, "cht" to ch.type, "n" to ch.name, "cpi" to COMPETITION_ID,
        "b" to START_BUDGET.toLong(), "f" to null, "fo" to null, "lpc" to 0,
        "pl" to ch.members.indexOf(user.id) + 1, "uc" to ch.members.size, "ige" to false
    )

    private fun challengeProfileJson(ch: Challenge, user: User) = Answer(200, obj(
        "ch" to ch.id, "cpi" to COMPETITION_ID, "n" to ch.name, "ft" to null, "fb" to null,
        "d" to ch.description, "uc" to ch.members.size, "pz" to JsonArray(), "uj" to (user.id in ch.members),
        "fo" to null, "terms" to null,
        "ruls" to obj("mpst" to 3, "pamax" to null, "pamin" to null, "b" to START_BUDGET.toLong(), "lt" to JsonArray()),
        "mds" to arr(*(1..34).map { JsonPrimitive(it) }.toTypedArray()),
        "usfp" to if (ch.type == 1) arr(*competitionPlayers.map { p ->
            obj("pi" to p.id, "pn" to p.name, "shn" to p.id.filter(Char::isDigit).toInt(), "tid" to p.teamId, "pos" to p.position, "mv" to p.value)
        }.toTypedArray()) else null,
        "gi" to if (ch.type == 2) arr(*clubPoints.take(2).map { obj("i" to it.teamId, "n" to it.name, "fb" to null) }.toTypedArray()) else null
    ))

    private fun joinChallenge(ch: Challenge, user: User, body: JsonObject): Answer {
        if (user.id in ch.members) return error(400, ERR_ALREADY_MEMBER, "Already in this challenge")
        // a fixed-player challenge needs one of its players picked, a versus challenge one of its two teams
        if (ch.type == 1 && competitionPlayers.none { it.id == body.str("pi") } ||
            ch.type == 2 && clubPoints.take(2).none { it.teamId == body.str("gid") }) return error(400, ERR_INPUT, "Pick first")
        ch.members.add(user.id)
        return Answer(200, obj("chl" to myChallengeJson(ch, user)))
    }

    /**
     * The membership products of the ticket shop (member and pro, monthly and yearly); none is active,
     * since nobody here has paid. The store's prices come from the billing stand-in, not from here.
     */
    val products = listOf(
        productJson("membership_abo", "Member", 1, 0), productJson("kickbase_member_1year", "Member", 1, 1),
        productJson("pro_abo", "Pro", 2, 0), productJson("pro_1year", "Pro", 2, 1)
    )
    /** How often the app asked for the products. */
    val productRequests = java.util.concurrent.atomic.AtomicInteger()

    init {
        route("GET", "v4/products") {
            productRequests.incrementAndGet()
            Answer(200, obj("ct" to "Subscriptions renew until cancelled.", "it" to arr(*products.toTypedArray())))
        }
    }

    private fun productJson(id: String, title: String, memberShip: Int, interval: Int) = obj(
        "i" to id, "ti" to title, "d" to null, "act" to false, "msty" to memberShip, "pit" to interval,
        "bnf" to arr(obj("t" to 1, "msty" to null), obj("t" to 2, "msty" to memberShip))
    )

    // ---- end CASUAL ----

    // ---- HOME: the manager section's tabs (league feed, transfer market) ----

    init {
        route("GET", "v4/leagues/*/activitiesFeed") { c -> withLeague(c) { activitiesFeed(it, c) } }
        route("GET", "v4/leagues/*/market") { c -> withLeague(c) { market(it, c.user!!) } }
    }

    /** The feed holds one "joined the league" entry (type 5) per manager, newest first. */
    private fun activitiesFeed(league: League, call: Call): Answer {
        val managers = league.members.mapNotNull { id -> users.values.firstOrNull { it.id == id } }.reversed()
        val items = managers.mapNotNull { u ->
            val itemId = feedItems.values.firstOrNull { it.leagueId == league.id && it.type == FEED_JOINED_LEAGUE && it.userId == u.id }?.id
            if (itemId == null) null else obj("i" to itemId, "t" to 5, "coc" to (league.comments[itemId]?.size ?: 0), "dt" to league.created,
                "data" to obj("n" to u.name, "i" to u.id, "pl" to 0, "uc" to league.members.size))
        }
        val start = call.query["start"]?.toIntOrNull() ?: 0
        val max = call.query["max"]?.toIntOrNull() ?: items.size
        return Answer(200, obj("af" to arr(*items.drop(start).take(max).toTypedArray())))
    }

    /**
     * The market offers the competition's players that no manager of the league owns, at their market
     * value, and the players their owners listed, at the asking price; each with the user's own offer.
     */
    private fun market(league: League, user: User): Answer {
        val listed = listings[league.id].orEmpty()
        val onSale = competitionPlayers.filter { ownerOf(league.id, it.id) == null || it.id in listed }.map { p ->
            val owner = ownerOf(league.id, p.id)?.let { id -> users.values.firstOrNull { it.id == id } }
            val offer = league.offers.firstOrNull { it.playerId == p.id && it.userId == user.id }
            obj("i" to p.id, "fn" to p.name.substringBeforeLast(' ', ""), "n" to p.name.substringAfterLast(' '), "pos" to p.position,
                "tid" to p.teamId, "mv" to p.value, "prc" to (listed[p.id] ?: p.value), "st" to 0, "ofc" to league.offers.count { it.playerId == p.id },
                "u" to owner?.let { obj("i" to it.id, "n" to it.name) }, "uop" to offer?.price?.toLong(),
                "uoid" to offer?.id, "dt" to league.created)
        }
        val mine = squadOf(league.id, user.id).mapNotNull { heldPlayer(it) }
        return Answer(200, obj("it" to arr(*onSale.toTypedArray()), "nps" to mine.size,
            "tv" to mine.sumOf { it.value }, "day" to 1))
    }

    /** Kick-off of the held competition's current matchday (its first unfinished one) and its end, two hours after its last match. */
    private fun liveMatchDay(): Pair<String, String>? {
        val day = fixtures.filter { it.status != 2 }.minOfOrNull { it.day } ?: return null
        val dates = fixtures.filter { it.day == day }.map { Instant.from(DATE.parse(it.date)) }
        return DATE.format(dates.min()) to DATE.format(dates.max().plusSeconds(2 * 3600L))
    }

    // ---- end HOME ----

    fun start(): BackendStandIn {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", requestedPort), 0)
        http.createContext("/") { exchange -> serve(exchange) }
        http.start()
        server = http
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun route(method: String, pattern: String, open: Boolean = false, handle: (Call) -> Answer) {
        routes += Route(method, pattern, open, handle)
    }

    private fun serve(exchange: HttpExchange) {
        val answer = try {
            answer(exchange)
        } catch (e: Exception) {
            error(500, 500, e.toString())
        }
        val bytes = gson.toJson(answer.json).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(answer.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun answer(exchange: HttpExchange): Answer {
        val method = exchange.requestMethod
        val path = exchange.requestURI.rawPath.trim('/').split('/').map { decode(it) }
        val route = routes.firstOrNull { it.method == method && matches(it.pattern, path) }
            ?: return error(404, 404, "No such call: $method /${path.joinToString("/")}")
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        val user = token?.let { tokens[it] }?.let { id -> users.values.firstOrNull { it.id == id } }
        if (!route.open && user == null) return error(401, 401, "Not logged in")
        val text = exchange.requestBody.use { String(it.readBytes(), Charsets.UTF_8) }
        val contentType = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        val body = if (contentType.startsWith("application/json") && text.isNotBlank()) {
            JsonParser.parseString(text).let { if (it.isJsonObject) it.asJsonObject else JsonObject() }
        } else if (contentType.startsWith("application/x-www-form-urlencoded")) {
            JsonObject().apply { query(text).forEach { (k, v) -> addProperty(k, v) } }
        } else JsonObject()
        return route.handle(Call(method, path, query(exchange.requestURI.rawQuery), body, user))
    }

    private fun matches(pattern: String, path: List<String>): Boolean {
        val parts = pattern.split('/')
        return parts.size == path.size && parts.indices.all { parts[it] == "*" || parts[it] == path[it] }
    }

    private fun query(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split('=', limit = 2) + "").take(2)
            decode(k) to decode(v)
        }

    private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")

    // ---- PLAYER: a league's players (profile, squads, the transfer list, selling, team center) ----

    /** The players each manager owns in a league: league id -> user id -> player ids. */
    val squads = ConcurrentHashMap<String, ConcurrentHashMap<String, CopyOnWriteArrayList<String>>>()
    /** Players their owners put on a league's market: league id -> player id -> asking price. */
    val listings = ConcurrentHashMap<String, ConcurrentHashMap<String, Long>>()

    fun squadOf(leagueId: String, userId: String): MutableList<String> =
        squads.getOrPut(leagueId) { ConcurrentHashMap() }.getOrPut(userId) { CopyOnWriteArrayList() }

    init {
        route("GET", "v4/leagues/*/players/*") { c -> withLeague(c) { leaguePlayer(it, c.path[4], c.user!!) } }
        route("GET", "v4/leagues/*/squad") { c -> withLeague(c) { squad(it, c.user!!) } }
        route("GET", "v4/leagues/*/me/budget") { c ->
            withLeague(c) { Answer(200, obj("b" to (it.budgets[c.user!!.id] ?: START_BUDGET), "bs" to 0)) }
        }
        route("POST", "v4/leagues/*/market") { c -> withLeague(c) { listPlayer(it, c) } }
        route("DELETE", "v4/leagues/*/market/*") { c ->
            withLeague(c) { listings[it.id]?.remove(c.path[4]); Answer(200, obj("err" to 0)) }
        }
        route("POST", "v4/leagues/*/market/*/sell") { c -> withLeague(c) { sellToPlatform(it, c) } }
        route("GET", "v4/leagues/*/users/*/teamcenter") { c ->
            challenges.values.firstOrNull { it.leagueId == c.path[2] }?.let { challengeTeamCenter(it, c.path[4]) }
                ?: withLeague(c) { teamCenter(it, c.path[4]) }
        }
        // the player profile's tabs (performance, market value, transfers) and the player center
        route("GET", "v4/leagues/*/players/*/performance") { c -> withLeague(c) { performance(c.path[4]) } }
        route("GET", "v4/leagues/*/players/*/marketValue/*") { c -> withLeague(c) { marketValue(it, c) } }
        route("GET", "v4/leagues/*/players/*/transfers") { c -> withLeague(c) { playerTransfers(it, c) } }
        route("GET", "v4/leagues/*/players/*/transferHistory") { c -> withLeague(c) { transferHistory(it, c) } }
        route("GET", "v4/players/*/playercenter") { c -> playerCenter(c) }
    }

    /** A sale that happened in a league: the player, the seller, the price, when. */
    class Transfer(val playerId: String, val userId: String, val price: Long, val date: String)

    /** Each league's sales, oldest first: league id -> sales. */
    val transfers = ConcurrentHashMap<String, CopyOnWriteArrayList<Transfer>>()

    private fun heldPlayer(id: String) = competitionPlayers.firstOrNull { it.id == id }

    private fun clubFixtures(teamId: String) = fixtures.filter { teamId == it.club1.first || teamId == it.club2.first }

    /** The player's matchdays this season: his club's fixtures with their results; no points are scored here. */
    private fun performance(playerId: String): Answer {
        val p = heldPlayer(playerId) ?: return error(404, ERR_INPUT, "No such player")
        val current = fixtures.filter { it.status != 2 }.minOfOrNull { it.day }
        val history = clubFixtures(p.teamId).sortedBy { it.day }.map { f ->
            obj("day" to f.day, "md" to f.date, "t1" to f.club1.first, "t2" to f.club2.first, "t1g" to f.goals1,
                "t2g" to f.goals2, "pt" to p.teamId, "mdst" to f.status, "cur" to (f.day == current))
        }
        return Answer(200, obj("it" to arr(obj("ti" to "Season", "n" to "Bundesliga", "ph" to arr(*history.toTypedArray())))))
    }

    /** The player's market value as held (one point, today), his owner's view of it when the caller owns him. */
    private fun marketValue(league: League, call: Call): Answer {
        val p = heldPlayer(call.path[4]) ?: return error(404, ERR_INPUT, "No such player")
        val today = java.time.LocalDate.now(ZoneOffset.UTC).toEpochDay()
        return Answer(200, obj("it" to arr(obj("dt" to today, "mv" to p.value)), "lmv" to p.value, "hmv" to p.value,
            "iso" to (ownerOf(league.id, p.id) == call.user!!.id)))
    }

    /** The player on the league's market: owner, asking price, the caller's own bid and, for his owner, the bids on him. */
    private fun playerTransfers(league: League, call: Call): Answer {
        val p = heldPlayer(call.path[4]) ?: return error(404, ERR_INPUT, "No such player")
        val user = call.user!!
        val owner = ownerOf(league.id, p.id)
        val price = listings[league.id]?.get(p.id)
        val own = league.offers.firstOrNull { it.playerId == p.id && it.userId == user.id }
        val bids = if (owner == user.id) league.offers.filter { it.playerId == p.id } else emptyList()
        return Answer(200, obj(
            "n" to p.name, "oui" to owner, "onm" to users.values.firstOrNull { it.id == owner }?.name,
            "iposl" to false, "iotm" to (price != null || owner == null), "mv" to p.value, "prc" to (price ?: p.value.takeIf { owner == null }),
            "uop" to own?.price?.toLong(), "uoid" to own?.id,
            "ipl" to (owner != null && league.lineups[owner]?.second.orEmpty().contains(p.id)),
            "ofs" to arr(*bids.map { o ->
                obj("u" to o.userId, "unm" to users.values.firstOrNull { it.id == o.userId }?.name, "uop" to o.price.toLong(),
                    "uoid" to o.id, "st" to 0)
            }.toTypedArray())
        ))
    }

    /** The player's sales in the league, 25 a page from "start". */
    private fun transferHistory(league: League, call: Call): Answer {
        val start = call.query["start"]?.toIntOrNull() ?: 0
        val sales = transfers[league.id].orEmpty().filter { it.playerId == call.path[4] }.drop(start).take(25)
        return Answer(200, obj("it" to arr(*sales.map { t ->
            obj("u" to t.userId, "unm" to users.values.firstOrNull { it.id == t.userId }?.name, "dt" to t.date,
                "trp" to t.price, "t" to TRANSFER_SALE)
        }.toTypedArray())))
    }

    /** The player's match on the matchday asked for (else the current one): clubs, result, status. */
    private fun playerCenter(call: Call): Answer {
        val p = heldPlayer(call.path[2]) ?: return error(404, ERR_INPUT, "No such player")
        val day = call.query["matchDay"]?.toIntOrNull() ?: currentDay()
        val f = clubFixtures(p.teamId).firstOrNull { it.day == day }
        return Answer(200, obj("i" to p.id, "n" to p.name, "tid" to p.teamId, "t1" to f?.club1?.first, "t2" to f?.club2?.first,
            "t1g" to f?.goals1, "t2g" to f?.goals2, "md" to f?.date, "mst" to f?.status, "mi" to f?.id, "events" to playerEvents(f, p)))
    }

    private fun ownerOf(leagueId: String, playerId: String): String? =
        squads[leagueId]?.entries?.firstOrNull { playerId in it.value }?.key

    private fun leaguePlayer(league: League, playerId: String, user: User): Answer {
        val p = competitionPlayers.firstOrNull { it.id == playerId } ?: return error(404, ERR_INPUT, "No such player")
        return Answer(200, obj(
            "i" to p.id, "fn" to p.name.substringBeforeLast(' ', ""), "ln" to p.name.substringAfterLast(' '),
            "tid" to p.teamId, "tn" to clubPoints.firstOrNull { it.teamId == p.teamId }?.name, "pos" to p.position,
            "st" to 0, "mv" to p.value, "oui" to ownerOf(league.id, p.id), "iposl" to (p.id in scoutsOf(league.id, user.id))
        ))
    }

    private fun squad(league: League, user: User): Answer {
        val listed = listings[league.id].orEmpty()
        val lineup = league.lineups[user.id]?.second.orEmpty()
        val players = squadOf(league.id, user.id).mapNotNull { id -> competitionPlayers.firstOrNull { it.id == id } }
            .map { p ->
                obj("i" to p.id, "n" to p.name, "pos" to p.position, "st" to 0, "tid" to p.teamId, "mv" to p.value,
                    "iotm" to (p.id in listed), "lo" to lineup.indexOf(p.id).takeIf { it >= 0 }?.plus(1))
            }
        return Answer(200, obj("it" to arr(*players.toTypedArray()), "mppu" to league.maxPlayersPerUser))
    }

    /** Only the player's owner may list him; the price is the asking price the market shows. */
    private fun listPlayer(league: League, call: Call): Answer {
        val playerId = call.body.str("pi") ?: return error(400, ERR_INPUT, "Which player?")
        val price = call.body.get("prc")?.takeUnless { it.isJsonNull }?.asLong ?: return error(400, ERR_INPUT, "A listing needs a price")
        if (playerId !in squadOf(league.id, call.user!!.id)) return error(403, ERR_INPUT, "Not your player")
        listings.getOrPut(league.id) { ConcurrentHashMap() }[playerId] = price
        return Answer(200, obj("err" to 0))
    }

    /** The platform buys the player at his market value: he leaves the squad and the market. */
    private fun sellToPlatform(league: League, call: Call): Answer {
        val user = call.user!!
        val playerId = call.path[4]
        if (!squadOf(league.id, user.id).remove(playerId)) return error(403, ERR_INPUT, "Not your player")
        listings[league.id]?.remove(playerId)
        val value = competitionPlayers.firstOrNull { it.id == playerId }?.value ?: 0L
        league.budgets[user.id] = (league.budgets[user.id] ?: START_BUDGET) + value
        transfers.getOrPut(league.id) { CopyOnWriteArrayList() } += Transfer(playerId, user.id, value, DATE.format(Instant.now()))
        transferFeedItem(league, user, playerId, value) // LEAGUE: the sale shows in the league's feed
        return Answer(200, obj("err" to 0))
    }

    /** A manager's squad: the lined-up players and the rest, with the league's managers. */
    private fun teamCenter(league: League, managerId: String): Answer {
        val manager = users.values.firstOrNull { it.id == managerId } ?: return error(404, ERR_INPUT, "No such manager")
        val lineup = league.lineups[managerId]?.second.orEmpty()
        val owned = squadOf(league.id, managerId).mapNotNull { id -> competitionPlayers.firstOrNull { it.id == id } }
        fun playerJson(p: CompetitionPlayer) = obj("i" to p.id, "n" to p.name, "p" to 0, "tid" to p.teamId,
            "lo" to lineup.indexOf(p.id).takeIf { it >= 0 }?.plus(1), "mi" to null, "k" to JsonArray(), "pos" to p.position)
        val managers = league.members.map { obj("i" to it, "mdp" to 0, "pa" to true) }
        return Answer(200, obj(
            "us" to arr(*managers.toTypedArray()), "n" to manager.name, "ppc" to 0,
            "lp" to arr(*owned.filter { it.id in lineup }.map { playerJson(it) }.toTypedArray()),
            "nlp" to arr(*owned.filter { it.id !in lineup }.map { playerJson(it) }.toTypedArray())
        ))
    }

    /** A challenge's team center: its member's lined-up players (the challenge league is no game league). */
    private fun challengeTeamCenter(challenge: Challenge, managerId: String): Answer {
        val manager = users.values.firstOrNull { it.id == managerId } ?: return error(404, ERR_INPUT, "No such manager")
        val lineup = challengeLineups[challenge.id + "/" + managerId].orEmpty()
        val players = lineup.mapIndexedNotNull { index, id -> competitionPlayers.firstOrNull { it.id == id }?.let { p ->
            obj("i" to p.id, "n" to p.name, "p" to 0, "tid" to p.teamId, "lo" to index + 1, "mi" to null, "k" to JsonArray(), "pos" to p.position) } }
        return Answer(200, obj("us" to arr(*challenge.members.map { obj("i" to it, "mdp" to 0, "pa" to true) }.toTypedArray()),
            "n" to manager.name, "ppc" to 0, "lp" to arr(*players.toTypedArray()), "nlp" to JsonArray()))
    }

    // ---- end PLAYER ----

    // ---- SETTINGS: the account settings (read and change name and e-mail, image, password, delete) ----

    init {
        route("GET", "v4/user/settings") { c ->
            val user = c.user!!
            Answer(200, obj("u" to obj("i" to user.id, "em" to user.email, "unm" to user.name)))
        }
        route("PUT", "v4/user/settings") { c -> updateAccountSettings(c) }
        // The settings menu's membership row: the stand-in sells nothing, so every user is unpaid.
        route("GET", "v4/settings/subscriptionStatus") { Answer(200, obj("prms" to 0, "exd" to null)) }
        route("POST", "v4/user/image") { ok() }
        route("POST", "v4/user/password") { c ->
            val user = c.user!!
            val newPassword = c.body.str("npass")
            when {
                user.password != c.body.str("pass") -> error(403, ERR_WRONG_CREDENTIALS, "Wrong password")
                newPassword.isNullOrEmpty() -> error(400, ERR_INPUT, "New password is required")
                else -> { user.password = newPassword; ok() }
            }
        }
        route("DELETE", "v4/user") { c ->
            val user = c.user!!
            users.remove(user.email)
            tokens.values.removeIf { it == user.id }
            leagues.values.forEach { it.members.remove(user.id) }
            ok()
        }
    }

    /** Users are held by e-mail, so a changed e-mail moves the user to its new key, if that is free. */
    private fun updateAccountSettings(call: Call): Answer {
        val user = call.user!!
        val email = call.body.str("em")?.trim()?.lowercase()
        if (!email.isNullOrEmpty() && email != user.email) {
            if (users.containsKey(email)) return error(409, ERR_EMAIL_TAKEN, "E-mail already registered")
            users.remove(user.email)
            user.email = email
            users[email] = user
        }
        call.body.str("unm")?.takeIf { it.isNotBlank() }?.let { user.name = it }
        return ok()
    }

    // ---- end SETTINGS ----

    // ---- user ----

    private fun register(call: Call): Answer {
        val email = call.body.str("em")?.trim()?.lowercase()
        val password = call.body.str("pass")
        if (email.isNullOrEmpty() || password.isNullOrEmpty()) {
            return error(400, ERR_INPUT, "E-mail and password are required")
        }
        if (users.containsKey(email)) return error(409, ERR_EMAIL_TAKEN, "E-mail already registered")
        val user = User(UUID.randomUUID().toString(), call.body.str("unm") ?: email.substringBefore('@'), email, password)
        users[email] = user
        return Answer(200, session(user, isNew = true))
    }

    private fun login(call: Call): Answer {
        val email = call.body.str("em")?.trim()?.lowercase()
        val user = email?.let { users[it] }
        if (user == null || user.password != call.body.str("pass")) {
            return error(401, ERR_WRONG_CREDENTIALS, "Wrong e-mail or password")
        }
        return Answer(200, session(user, isNew = false).apply {
            add("srvl", JsonArray().apply {
                leaguesOf(user).forEach {
                    add(obj("id" to it.id, "cpi" to it.competitionId, "name" to it.name))
                }
                // the challenges joined, by their leagues, so a challenge link at start opens the challenge
                challenges.values.filter { user.id in it.members }.forEach { add(obj("id" to it.leagueId, "ch" to it.id, "cht" to it.type, "cpi" to COMPETITION_ID, "name" to it.name)) }
            })
            addProperty("isnr", false)
        })
    }

    /** The token part that register and login share: a fresh token for the user. */
    private fun session(user: User, isNew: Boolean): JsonObject {
        val token = UUID.randomUUID().toString()
        tokens[token] = user.id
        val expiry = DATE.format(Instant.now().plusSeconds(TOKEN_SECONDS))
        return obj(
            "err" to 0,
            "u" to userJson(user, isNew),
            "srv" to JsonArray(),
            "tkn" to token,
            "tknex" to expiry,
            "chttkn" to "chat-$token",
            "chtknex" to expiry,
            "isnu" to isNew
        )
    }

    private fun userJson(user: User, isNew: Boolean) = obj(
        "id" to user.id, "name" to user.name, "email" to user.email,
        "flags" to 0, "notifications" to 0, "perms" to JsonArray(), "isnu" to isNew
    )

    // ---- general ----

    private fun config(): Answer = Answer(200, obj(
        "err" to 0,
        "cps" to arr(obj(
            "cpi" to COMPETITION_ID, "b" to START_BUDGET, "ntb" to START_BUDGET,
            "tv" to 0.0, "cpt" to 0, "il" to fixtures.any { it.status == 1 }, "lis" to liveMatchDay()?.first, "lie" to liveMatchDay()?.second
        ), obj("cpi" to "2", "b" to START_BUDGET, "ntb" to START_BUDGET, "tv" to 0.0, "cpt" to 0, "il" to false)),
        "rurl" to "http://127.0.0.1:$port/rules",
        "dapurl" to "http://127.0.0.1:$port/privacy",
        "terms" to "http://127.0.0.1:$port/terms",
        "surl" to "http://127.0.0.1:$port/support",
        "isfe" to true,
        "ic" to JsonArray(),
        "ts" to System.currentTimeMillis(),
        "cpi" to COMPETITION_ID,
        "sarm" to false
    ))

    private fun leaguesOf(user: User) = leagues.values.filter { user.id in it.members }.sortedBy { it.created }

    private fun myLeagues(user: User): Answer {
        val items = JsonArray()
        leaguesOf(user).forEachIndexed { index, league ->
            items.add(obj(
                "i" to league.id, "n" to league.name, "cpi" to league.competitionId,
                "b" to (league.budgets[user.id] ?: START_BUDGET).toLong(), "un" to 0,
                "lpc" to (league.lineups[user.id]?.second?.count { it != null } ?: 0), "bs" to 0, "vr" to 1,
                "pl" to league.members.indexOf(user.id) + 1, "tv" to 0L, "idf" to (index == 0)
            ))
        }
        return Answer(200, obj("it" to items, "anol" to MAX_LEAGUES))
    }

    private fun searchLeagues(call: Call): Answer {
        val text = call.query["query"].orEmpty().lowercase()
        val found = leagues.values
            .filter { it.isPublic && it.name.lowercase().contains(text) }
            .sortedBy { it.created }
            .map { obj("li" to it.id, "lnm" to it.name, "cpi" to it.competitionId,
                "mgc" to it.members.size, "mgm" to MAX_MANAGERS) }
        return Answer(200, obj("it" to arr(*found.toTypedArray()), "rml" to JsonArray()))
    }

    private fun createLeague(call: Call): Answer {
        val name = call.body.str("lnm")
        if (name.isNullOrBlank()) return error(400, ERR_INPUT, "A league needs a name")
        if (leaguesOf(call.user!!).size >= MAX_LEAGUES) return error(400, ERR_LIMIT, "Too many leagues")
        val league = League(
            UUID.randomUUID().toString(), name, call.body.str("d"),
            call.body.bool("isp") ?: false, call.body.str("cpi") ?: COMPETITION_ID,
            call.body.int("gpm") ?: 1, call.body.int("mpst") ?: 3, call.body.int("mppu") ?: 15,
            call.body.bool("amd") ?: false, call.user.id, DATE.format(Instant.now())
        )
        leagues[league.id] = league
        return Answer(200, joinedJson(league, call.user))
    }

    private fun join(league: League, user: User): Answer {
        if (user.id in league.members) return error(400, ERR_ALREADY_MEMBER, "Already a member of this league")
        if (league.members.size >= MAX_MANAGERS) return error(400, ERR_LIMIT, "The league is full")
        return Answer(200, joinedJson(league, user))
    }

    private fun joinedJson(league: League, user: User): JsonObject {
        league.members.add(user.id)
        joinedFeedItem(league, user)
        league.budgets[user.id] = START_BUDGET
        return dealSquad(league, user.id).apply { addProperty("li", league.id) } // the starting squad

    }

    private fun leagueMe(league: League, user: User): Answer = Answer(200, obj(
        "b" to (league.budgets[user.id] ?: START_BUDGET), "bs" to 0, "un" to 0,
        "mppu" to league.maxPlayersPerUser, "adm" to (league.adminId == user.id),
        "cpi" to league.competitionId, "lnm" to league.name, "tpc" to JsonArray(),
        "mpst" to league.maxPlayersFromSameTeam
    ))

    private fun overview(league: League, user: User): Answer {
        val managers = league.members.mapNotNull { id -> users.values.firstOrNull { it.id == id } }
            .map { obj("i" to it.id, "n" to it.name, "isu" to true, "cbu" to false) }
        return Answer(200, obj(
            "i" to league.id, "lnm" to league.name, "cpi" to league.competitionId, "cpn" to "Bundesliga",
            "dt" to league.created, "isr" to false, "mgc" to league.members.size,
            "mid" to arr(*league.members.map { JsonPrimitive(it) }.toTypedArray()),
            "gpm" to league.gameplayMode, "b" to START_BUDGET, "mppu" to league.maxPlayersPerUser,
            "mpst" to league.maxPlayersFromSameTeam, "amd" to league.achievementBonusDisabled,
            "isp" to league.isPublic, "mgm" to MAX_MANAGERS, "d" to league.description,
            "ism" to (user.id in league.members), "adm" to (league.adminId == user.id),
            "btls" to arr(*listOfNotNull(transferBattle(league)).toTypedArray()), "us" to arr(*managers.toTypedArray())
        ))
    }

    // ---- lineup, offers, comments ----

    private fun saveLineup(league: League, call: Call): Answer {
        // an empty slot of the formation comes as null
        val players = call.body.getAsJsonArray("players")?.map { if (it.isJsonNull) null else it.asString }.orEmpty()
        league.lineups[call.user!!.id] = call.body.str("type") to players
        return ok()
    }

    private fun lineup(league: League, user: User): Answer {
        // LEAGUE: the user's squad, each player with his slot in the lineup ("lo") when lined up
        val lineup = league.lineups[user.id]?.second.orEmpty()
        val squad = (squadOf(league.id, user.id) + lineup.filterNotNull()).distinct()
        val players = squad.map { id ->
            squadPlayerJson(id).apply { lineup.indexOf(id).takeIf { it >= 0 }?.let { addProperty("lo", it + 1) } }
        }.sortedBy { it.get("lo")?.asInt ?: Int.MAX_VALUE }
        return Answer(200, obj("it" to arr(*players.toTypedArray()), "mppu" to league.maxPlayersPerUser))
    }

    private fun placeOffer(league: League, call: Call): Answer {
        val price = call.body.get("price")?.asDouble ?: return error(400, ERR_INPUT, "An offer needs a price")
        val budget = league.budgets[call.user!!.id] ?: START_BUDGET
        if (price > budget) return error(400, ERR_BUDGET, "Not enough budget")
        val offer = Offer(UUID.randomUUID().toString(), call.path[4], call.user.id, price)
        league.offers.add(offer)
        return Answer(200, obj("ofi" to offer.id, "err" to 0))
    }

    private fun sendComment(league: League, call: Call): Answer {
        val text = call.body.str("comm")
        if (text.isNullOrBlank()) return error(400, ERR_INPUT, "Empty comment")
        val user = call.user!!
        val comment = obj("dt" to DATE.format(Instant.now()), "ui" to user.id, "unm" to user.name, "comm" to text)
        // compute publishes the item's list only once it holds the comment
        league.comments.compute(call.path[4]) { _, list -> (list ?: CopyOnWriteArrayList()).apply { add(comment) } }
        return ok()
    }

    private fun comments(league: League, call: Call): Answer {
        val all = league.comments[call.path[4]].orEmpty()
        val start = call.query["start"]?.toIntOrNull() ?: 0
        val max = call.query["max"]?.toIntOrNull() ?: all.size
        val page = all.drop(start).take(max)
        return Answer(200, obj("coc" to all.size, "it" to arr(*page.toTypedArray())))
    }

    // ---- LEAGUE: invitations ----

    /** One code per league, made the first time the league's code is asked for. */
    private val inviteCodes = ConcurrentHashMap<String, String>()

    private fun inviteCode(league: League): String =
        inviteCodes.getOrPut(league.id) { UUID.randomUUID().toString().take(8).uppercase() }

    private fun withInvitation(call: Call, block: (League) -> Answer): Answer {
        val leagueId = inviteCodes.entries.firstOrNull { it.value == call.path[2] }?.key
        val league = leagueId?.let { leagues[it] } ?: return error(404, ERR_NO_LEAGUE, "No such invitation")
        return block(league)
    }

    private fun validateInvitation(league: League): Answer {
        val admin = users.values.firstOrNull { it.id == league.adminId }
        return Answer(200, obj("li" to league.id, "lnm" to league.name, "ibun" to admin?.name))
    }

    private fun leagueSettings(league: League): Answer = Answer(200, obj(
        "i" to league.id, "lnm" to league.name, "d" to league.description,
        "mpst" to league.maxPlayersFromSameTeam, "mppu" to league.maxPlayersPerUser,
        "amd" to league.achievementBonusDisabled, "isp" to league.isPublic, "gpm" to league.gameplayMode
    ))

    /** Only the league's admin may change its settings; a field the request leaves out stays as it was. */
    private fun saveLeagueSettings(league: League, call: Call): Answer {
        if (league.adminId != call.user!!.id) return error(403, ERR_INPUT, "Only the admin changes the settings")
        val body = call.body
        body.str("lnm")?.let { if (it.isBlank()) return error(400, ERR_INPUT, "A league needs a name"); league.name = it }
        body.str("d")?.let { league.description = it }
        body.get("isp")?.takeUnless { it.isJsonNull }?.let { league.isPublic = it.asBoolean }
        body.get("gpm")?.takeUnless { it.isJsonNull }?.let { league.gameplayMode = it.asInt }
        body.get("mpst")?.takeUnless { it.isJsonNull }?.let { league.maxPlayersFromSameTeam = it.asInt }
        body.get("mppu")?.takeUnless { it.isJsonNull }?.let { league.maxPlayersPerUser = it.asInt }
        body.get("amd")?.takeUnless { it.isJsonNull }?.let { league.achievementBonusDisabled = it.asBoolean }
        return ok()
    }

    private fun settingsManagers(league: League): Answer {
        val managers = league.members.mapNotNull { id -> users.values.firstOrNull { it.id == id } }
            .map { obj("i" to it.id, "n" to it.name) }
        return Answer(200, obj("us" to arr(*managers.toTypedArray()), "day" to 1))
    }

    /**
     * A member's dashboard, from what the stand-in holds (no matchday is scored here, so points are 0).
     * The response reads ids "u" and "li" as numbers, which the stand-in's UUIDs are not: they are left out.
     */
    private fun managerDashboard(league: League, managerId: String): Answer {
        if (managerId !in league.members) return error(404, ERR_INPUT, "No such manager in this league")
        val manager = users.values.first { it.id == managerId }
        return Answer(200, obj(
            "unm" to manager.name, "st" to 0, "ap" to 0, "tp" to 0, "mdw" to 0,
            "pl" to league.members.indexOf(managerId) + 1, "tv" to 0, "prft" to 0, "lnm" to league.name,
            "adm" to (league.adminId == managerId), "t" to league.offers.count { it.userId == managerId },
            "ph" to JsonArray()
        ))
    }

    /**
     * A league's feed item: what happened (type 5, a manager joined; type 15, a transfer), to whom, when;
     * for a transfer also the player and the price (the seller is [userId], the buyer [buyerId], null for the platform).
     */
    class FeedItem(val id: String, val leagueId: String, val type: Int, val userId: String, val date: String,
                   val playerId: String? = null, val price: Long? = null, val buyerId: String? = null)

    val feedItems = ConcurrentHashMap<String, FeedItem>()

    private fun joinedFeedItem(league: League, user: User) {
        val item = FeedItem(UUID.randomUUID().toString(), league.id, FEED_JOINED_LEAGUE, user.id, DATE.format(Instant.now()))
        feedItems[item.id] = item
    }

    private fun transferFeedItem(league: League, seller: User, playerId: String, price: Long) {
        val item = FeedItem(UUID.randomUUID().toString(), league.id, FEED_TRANSFER, seller.id, DATE.format(Instant.now()),
            playerId, price)
        feedItems[item.id] = item
    }

    private fun feedItem(league: League, itemId: String): Answer {
        val item = feedItems[itemId]?.takeIf { it.leagueId == league.id } ?: return error(404, ERR_INPUT, "No such feed item")
        val manager = users.values.firstOrNull { it.id == item.userId }
        if (item.type == FEED_TRANSFER) {
            val p = competitionPlayers.firstOrNull { it.id == item.playerId }
            val buyer = users.values.firstOrNull { it.id == item.buyerId }
            fun userJson(u: User?) = u?.let { obj("i" to it.id, "n" to it.name) }
            return Answer(200, obj("t" to item.type, "dt" to item.date, "data" to obj(
                "pi" to item.playerId, "fn" to p?.name?.substringBeforeLast(' ', ""), "ln" to p?.name?.substringAfterLast(' '),
                "tid" to p?.teamId, "trp" to item.price, "slr" to userJson(manager), "byr" to userJson(buyer)
            )))
        }
        return Answer(200, obj("t" to item.type, "dt" to item.date, "data" to obj(
            "i" to item.userId, "n" to manager?.name, "uc" to league.members.size, "spld" to 1
        )))
    }

    /**
     * The one battle the stand-in can derive from what it holds: the league's managers by the number of
     * transfers (type 2) each made in it, from the feed's transfer items; the leader is its user ("u").
     */
    private fun transferRanking(league: League): List<Pair<User, Int>> {
        val transfers = feedItems.values.filter { it.leagueId == league.id && it.type == FEED_TRANSFER }
        return league.members.mapNotNull { id -> users.values.firstOrNull { it.id == id } }
            .map { u -> u to transfers.count { it.userId == u.id || it.buyerId == u.id } }
            .sortedByDescending { it.second }
    }

    private fun transferBattle(league: League): JsonObject? {
        val leader = transferRanking(league).firstOrNull()?.first ?: return null
        return obj("t" to BATTLE_TRANSFERS, "n" to "Transfers", "d" to "Most transfers in the league",
            "u" to obj("i" to leader.id, "n" to leader.name))
    }

    private fun battleDetails(league: League, type: Int?): Answer {
        if (type != BATTLE_TRANSFERS) return error(404, ERR_INPUT, "No such battle")
        val users = transferRanking(league).mapIndexed { i, (u, count) ->
            obj("u" to obj("i" to u.id, "n" to u.name), "pl" to i + 1, "v" to count.toString())
        }
        return Answer(200, obj("n" to "Transfers", "d" to "Most transfers in the league", "us" to arr(*users.toTypedArray())))
    }

    /** A manager's squad as his profile lists it: each player with his slot in the manager's lineup ("lo"). */
    private fun managerSquad(league: League, managerId: String): Answer {
        if (managerId !in league.members) return error(404, ERR_INPUT, "No such manager in this league")
        val lineup = league.lineups[managerId]?.second.orEmpty()
        val listed = listings[league.id].orEmpty()
        val players = squadOf(league.id, managerId).mapNotNull { id -> competitionPlayers.firstOrNull { it.id == id } }
            .map { p ->
                obj("pi" to p.id, "pn" to p.name, "tid" to p.teamId, "pos" to p.position, "st" to 0, "mv" to p.value,
                    "iotm" to (p.id in listed), "lo" to lineup.indexOf(p.id).takeIf { it >= 0 }?.plus(1))
            }
        return Answer(200, obj("u" to managerId, "unm" to users.values.firstOrNull { it.id == managerId }?.name,
            "st" to 0, "nps" to players.size, "it" to arr(*players.toTypedArray())))
    }

    /** A squad player as the lineup reads him: name, position and club when the competition holds him. */
    private fun squadPlayerJson(id: String): JsonObject {
        val p = competitionPlayers.firstOrNull { it.id == id } ?: return obj("i" to id)
        return obj("i" to p.id, "n" to p.name, "pos" to p.position, "tid" to p.teamId, "mv" to p.value, "st" to 0)
    }

    // ---- end LEAGUE ----

    // ---- helpers ----

    private fun withLeague(call: Call, block: (League) -> Answer): Answer {
        val league = leagues[call.path[2]] ?: return error(404, ERR_NO_LEAGUE, "No such league")
        return block(league)
    }

    // ---- COMPETITION ----

    /** A fixture the stand-in holds: matchday, date, the two clubs, goals (null before kick-off), status. */
    class Fixture(val id: String, val day: Int, val date: String, val club1: Pair<String, String>,
                  val club2: Pair<String, String>, var goals1: Int?, var goals2: Int?, var status: Int)

    /** Two matchdays of the held competition: the first played, the second to come (the current one). */
    val fixtures: MutableList<Fixture> = CopyOnWriteArrayList<Fixture>().apply {
        val clubs = listOf("2" to "FCB", "3" to "BVB", "4" to "SGE", "5" to "VFB")
        val now = Instant.now()
        add(Fixture("m1", 1, DATE.format(now.minusSeconds(7 * 86400L)), clubs[0], clubs[1], 2, 1, 2))
        add(Fixture("m2", 1, DATE.format(now.minusSeconds(7 * 86400L)), clubs[2], clubs[3], 0, 0, 2))
        add(Fixture("m3", 2, DATE.format(now.plusSeconds(2 * 86400L)), clubs[0], clubs[2], null, null, 0))
        add(Fixture("m4", 2, DATE.format(now.plusSeconds(2 * 86400L)), clubs[1], clubs[3], null, null, 0))
    }

    /** A club's fantasy points in the held competition: this matchday's and the season's. */
    class ClubPoints(val teamId: String, val name: String, var matchDayPoints: Long, var seasonPoints: Long)

    val clubPoints: MutableList<ClubPoints> = CopyOnWriteArrayList(listOf(
        ClubPoints("2", "FCB", 120, 1450), ClubPoints("3", "BVB", 180, 1320),
        ClubPoints("4", "SGE", 95, 1510), ClubPoints("5", "VFB", 60, 1180)
    ))

    /** A player of the held competition: id, name, club, position (1 goalkeeper .. 4 forward), market value. */
    class CompetitionPlayer(val id: String, val name: String, val teamId: String, val position: Int, val value: Long)

    val competitionPlayers: MutableList<CompetitionPlayer> = CopyOnWriteArrayList(listOf(
        CompetitionPlayer("p1", "Manuel Neuberg", "2", 1, 4_000_000), CompetitionPlayer("p2", "Jamal Mueller", "2", 3, 90_000_000),
        CompetitionPlayer("p3", "Marco Reusser", "3", 3, 8_000_000), CompetitionPlayer("p4", "Kevin Trappe", "4", 1, 6_000_000),
        CompetitionPlayer("p5", "Serhou Guirass", "5", 4, 30_000_000)
    ))

    private fun clubRanking(competitionId: String): Answer {
        val clubPoints = seasons[competitionId]?.clubs ?: return error(404, ERR_INPUT, "No such competition")
        val bySeason = clubPoints.sortedByDescending { it.seasonPoints }
        val byDay = clubPoints.sortedByDescending { it.matchDayPoints }
        return Answer(200, obj("it" to JsonArray().apply {
            clubPoints.forEach { c ->
                add(obj("tid" to c.teamId, "tn" to c.name, "mdp" to c.matchDayPoints, "sp" to c.seasonPoints,
                    "mdpl" to byDay.indexOf(c) + 1, "spl" to bySeason.indexOf(c) + 1, "il" to false))
            }
        }))
    }

    /** The league's members ranked by the points the stand-in holds for them (none are scored here, so all 0). */
    private fun leagueRanking(league: League, day: Int?): Answer {
        val members = league.members.mapNotNull { id -> users.values.firstOrNull { it.id == id } }
        return Answer(200, obj("ti" to league.name, "cpi" to league.competitionId, "il" to false, "day" to (day ?: currentDay()),
            "us" to JsonArray().apply {
                members.forEachIndexed { index, u ->
                    add(obj("i" to u.id, "n" to u.name, "adm" to (u.id == league.adminId), "sp" to 0, "mdp" to 0,
                        "spl" to index + 1, "mdpl" to index + 1, "pa" to true))
                }
            }))
    }

    private fun searchPlayers(call: Call): Answer {
        val competitionPlayers = seasons[call.path[2]]?.players ?: return error(404, ERR_INPUT, "No such competition")
        val text = call.query["query"].orEmpty().lowercase()
        val found = competitionPlayers.filter { it.name.lowercase().contains(text) }
        val start = call.query["start"]?.toIntOrNull() ?: 0
        val max = call.query["max"]?.toIntOrNull() ?: found.size
        return Answer(200, obj("it" to JsonArray().apply {
            found.drop(start).take(max).forEach { p ->
                add(obj("pi" to p.id, "n" to p.name, "tid" to p.teamId, "pos" to p.position, "mv" to p.value,
                    "st" to 0, "iotm" to false))
            }
        }))
    }

    private fun competitionMatches(competitionId: String): Answer {
        val fixtures = seasons[competitionId]?.fixtures ?: return error(404, ERR_INPUT, "No such competition")
        val days = fixtures.groupBy { it.day }.toSortedMap()
        val current = days.entries.firstOrNull { (_, list) -> list.any { it.status != 2 } }?.key ?: days.lastKey()
        return Answer(200, obj("day" to current, "it" to JsonArray().apply {
            days.forEach { (day, list) ->
                add(obj("day" to day, "mdln" to "Matchday $day", "it" to JsonArray().apply {
                    list.forEach { f ->
                        add(obj("day" to f.day, "dt" to f.date, "mi" to f.id, "t1" to f.club1.first,
                            "t2" to f.club2.first, "t1sy" to f.club1.second, "t2sy" to f.club2.second,
                            "t1g" to f.goals1, "t2g" to f.goals2, "st" to f.status, "il" to (f.status == 1)))
                    }
                }))
            }
        }))
    }

    // ---- COMPETITION-CASUAL: the official table and a club's center, from the fixtures and players held ----

    init {
        route("GET", "v4/competitions/*/table") { c -> officialTable(c.path[2]) }
        route("GET", "v4/teams/*/teamcenter") { c -> clubCenter(c) }
        route("GET", "v4/competition/matches/*/details") { c -> matchDetails(c.path[3]) }
        route("GET", "v4/competitions/*/topplayers") { c -> topPlayers(c) }
        route("GET", "v4/challenges/*/managers/*") { c -> withChallenge(c) { if (c.path[4] == "search") managerSearch(it, c) else challengeManager(it, c.path[4]) } }
    }

    /** The first matchday with a match not yet over (the current one), else the last. */
    private fun currentDay(): Int {
        val days = fixtures.groupBy { it.day }.toSortedMap()
        return days.entries.firstOrNull { (_, list) -> list.any { it.status != 2 } }?.key ?: days.lastKey()
    }

    /**
     * A match's details: the clubs, goals and, once the match has kicked off, each club's players as
     * its lineup (the stand-in holds no bench). The match feed numbers players by the digits of their id.
     */
    private fun matchDetails(matchId: String): Answer {
        val (fixtures, clubPoints, competitionPlayers) = seasons.values.firstOrNull { s -> s.fixtures.any { it.id == matchId } }
            ?: return error(404, ERR_INPUT, "No such match")
        val f = fixtures.first { it.id == matchId }
        fun lineup(teamId: String) = if (f.status == 0) null else JsonArray().apply {
            competitionPlayers.filter { it.teamId == teamId }.forEach { p ->
                add(obj("i" to p.id.filter(Char::isDigit).toInt(), "n" to p.name, "pos" to p.position))
            }
        }
        fun bench() = if (f.status == 0) null else JsonArray()
        val name = { id: String -> clubPoints.firstOrNull { it.teamId == id }?.name }
        return Answer(200, obj(
            "t1" to f.club1.first, "t2" to f.club2.first, "t1n" to name(f.club1.first), "t2n" to name(f.club2.first),
            "t1sy" to f.club1.second, "t2sy" to f.club2.second, "t1g" to f.goals1, "t2g" to f.goals2,
            "mt" to null, "il" to (f.status == 1), "t1lp" to lineup(f.club1.first), "t1nlp" to bench(),
            "t2lp" to lineup(f.club2.first), "t2nlp" to bench(), "ts1" to f.date, "ts2" to f.date,
            "events" to JsonArray()
        ))
    }

    /** The competition's players, of one position when "type" names one (0 all); none are scored here. */
    private fun topPlayers(call: Call): Answer {
        val competitionPlayers = seasons[call.path[2]]?.players ?: return error(404, ERR_INPUT, "No such competition")
        val position = call.query["type"]?.toIntOrNull() ?: 0
        val day = currentDay()
        val year = Instant.now().atZone(ZoneOffset.UTC).year
        return Answer(200, obj("day" to day, "mdsn" to "Matchday $day", "sn" to "$year/${(year + 1) % 100}",
            "it" to JsonArray().apply {
                competitionPlayers.filter { position == 0 || it.position == position }.forEach { p ->
                    add(obj("pi" to p.id, "n" to p.name, "p" to 0, "pos" to p.position, "tid" to p.teamId,
                        "il" to false, "st" to 0, "mt" to null, "g" to 0, "a" to 0))
                }
            }))
    }

    /**
     * A challenge manager's season profile: name, place among the challenge's members, the played
     * matchdays (none scored here, so 0 points) and no most-lined-up players, as no lineups are held.
     */
    private fun challengeManager(ch: Challenge, managerId: String): Answer {
        if (managerId !in ch.members) return error(404, ERR_INPUT, "No such manager in this challenge")
        val user = users.values.first { it.id == managerId }
        val played = fixtures.filter { it.status == 2 }.map { it.day }.distinct().sorted()
        return Answer(200, obj(
            "p" to 0, "pl" to ch.members.indexOf(managerId) + 1, "t" to 3, "li" to ch.leagueId,
            "mds" to arr(*played.map { obj("day" to it, "mdsn" to "$it", "mdln" to "Matchday $it", "p" to 0, "t" to 1) }.toTypedArray()),
            "fp" to JsonArray(), "lp" to null, "u" to obj("i" to user.id, "n" to user.name), "ifa" to false, "il" to false
        ))
    }

    /** The table from the played fixtures: 3 points a win, 1 a draw; ties by goal difference. */
    private fun officialTable(competitionId: String): Answer {
        val (fixtures, clubPoints) = seasons[competitionId] ?: return error(404, ERR_INPUT, "No such competition")
        val played = fixtures.filter { it.status == 2 && it.goals1 != null && it.goals2 != null }
        val rows = clubPoints.map { club ->
            var matches = 0; var diff = 0; var points = 0L
            played.forEach { f ->
                val (own, other) = when (club.teamId) {
                    f.club1.first -> f.goals1!! to f.goals2!!
                    f.club2.first -> f.goals2!! to f.goals1!!
                    else -> return@forEach
                }
                matches++; diff += own - other
                points += if (own > other) 3 else if (own == other) 1 else 0
            }
            Triple(club, matches, diff) to points
        }.sortedWith(compareByDescending<Pair<Triple<ClubPoints, Int, Int>, Long>> { it.second }.thenByDescending { it.first.third })
        return Answer(200, obj("it" to JsonArray().apply {
            rows.forEachIndexed { index, (row, points) ->
                add(obj("tid" to row.first.teamId, "tn" to row.first.name, "mc" to row.second, "gd" to row.third,
                    "cp" to points, "cpl" to index + 1, "pcpl" to index + 1))
            }
        }))
    }

    /** A club's match on the current matchday, its players and the clubs' points. */
    private fun clubCenter(call: Call): Answer {
        val (fixtures, clubPoints, competitionPlayers) = seasons.values.firstOrNull { s -> s.clubs.any { it.teamId == call.path[2] } }
            ?: return error(404, ERR_INPUT, "No such club")
        val club = clubPoints.first { it.teamId == call.path[2] }
        val day = fixtures.groupBy { it.day }.toSortedMap().entries.firstOrNull { (_, l) -> l.any { it.status != 2 } }?.key
        val match = fixtures.firstOrNull { it.day == day && club.teamId in listOf(it.club1.first, it.club2.first) }
        val byDay = clubPoints.sortedByDescending { it.matchDayPoints }
        return Answer(200, obj(
            "tid" to club.teamId, "tn" to club.name, "pl" to byDay.indexOf(club) + 1, "p" to club.matchDayPoints,
            "ma" to match?.let { f -> obj("dt" to f.date, "mi" to f.id, "t1" to f.club1.first, "t2" to f.club2.first,
                "t1g" to f.goals1, "t2g" to f.goals2, "st" to f.status) },
            "it" to JsonArray().apply {
                competitionPlayers.filter { it.teamId == club.teamId }.forEach { p ->
                    add(obj("i" to p.id, "n" to p.name, "p" to 0, "k" to JsonArray()))
                }
            },
            "tpm" to JsonArray().apply { clubPoints.forEach { add(obj("i" to it.teamId, "n" to it.name, "p" to it.matchDayPoints)) } }
        ))
    }

    // ---- end COMPETITION-CASUAL ----

    /** Each user's lineup in each challenge (by "challenge/user"), the player ids slot by slot. */
    val challengeLineups = ConcurrentHashMap<String, List<String?>>()

    /** The user's challenge lineup in 4-4-2 order (goalkeeper first), an empty slot without a player. */
    private fun challengeLineup(ch: Challenge, user: User): Answer {
        val slots = listOf(1) + List(4) { 2 } + List(4) { 3 } + List(2) { 4 }
        val ids = challengeLineups[ch.id + "/" + user.id].orEmpty()
        val players = slots.mapIndexed { index, pos -> ids.getOrNull(index)?.let { id -> competitionPlayers.firstOrNull { it.id == id } } to pos }
        return Answer(200, obj("b" to START_BUDGET.toLong() - players.sumOf { it.first?.value ?: 0 }, "lis" to null,
            "lp" to arr(*players.mapIndexed { index, (p, pos) ->
                obj("pi" to p?.id, "n" to p?.name, "st" to 0, "lo" to index, "pos" to pos, "tid" to p?.teamId, "if" to false, "mv" to p?.value)
            }.toTypedArray()), "lt" to arr(JsonPrimitive("4-4-2")), "cpi" to COMPETITION_ID, "li" to ch.leagueId, "t" to "4-4-2"))
    }

    private fun challengePlayers(call: Call): Answer {
        val held = seasons[call.path[2]]?.players ?: return error(404, ERR_INPUT, "No such competition")
        val text = call.query["query"].orEmpty().lowercase()
        val position = call.query["page"]?.toIntOrNull() ?: 0
        val found = held.filter { p ->
            p.name.lowercase().contains(text) && (position == 0 || p.position == position) &&
                call.query["tms"].let { it == null || it == p.teamId }
        }.let { list -> if (call.query["sorting"] == "5") list.sortedByDescending { it.value } else list }
        return Answer(200, obj("it" to arr(*found.drop(call.query["start"]?.toIntOrNull() ?: 0)
            .take(call.query["max"]?.toIntOrNull() ?: found.size).map { p ->
                obj("pi" to p.id, "n" to p.name, "st" to 0, "pos" to p.position, "tid" to p.teamId, "if" to false,
                    "ap" to 0, "tp" to 0, "mv" to p.value, "dis" to false, "mpst" to 3)
            }.toTypedArray())))
    }


    /** A news article of the season: title, headline, text, date; [clicks] counts the users who opened it. */
    class News(val id: String, val title: String, val headline: String, val text: String, val date: String) {
        val clicks = java.util.concurrent.atomic.AtomicInteger()
    }

    val news: List<News> = Instant.now().let { now ->
        listOf(
            News("n1", "Matchday 2 preview", "FCB host SGE, BVB travel to VFB", "Both leaders play at home.", DATE.format(now.minusSeconds(86400L))),
            News("n2", "FCB edge BVB", "A late winner decides the derby 2:1", "FCB came back from behind.", DATE.format(now.minusSeconds(6 * 86400L))),
            News("n3", "Goalless in Frankfurt", "SGE and VFB share the points", "Neither side found the net.", DATE.format(now.minusSeconds(6 * 86400L)))
        )
    }

    private fun newsJson(n: News) = obj("i" to n.id, "ti" to n.title, "t" to 1, "ci" to "", "rl" to n.headline,
        "d" to n.text, "dt" to n.date, "url" to null, "lb" to null)

    private fun newsSection(start: Int, max: Int) =
        obj("i" to "news", "ti" to "Bundesliga news", "it" to arr(*news.drop(start).take(max).map { newsJson(it) }.toTypedArray()))

    private fun withNews(call: Call, block: (News) -> Answer): Answer =
        news.firstOrNull { it.id == call.path[2] }?.let(block) ?: error(404, ERR_INPUT, "No such news")

    private val DAILY_BONUS = 100_000.0
    private val EVENT_TYPES = listOf("Goal", "Assist", "Yellow card", "Red card", "Substituted in", "Substituted out")

    /** The day (UTC) each user last collected the daily bonus and how many days running. */
    val bonusDays = ConcurrentHashMap<String, Pair<java.time.LocalDate, Int>>()

    /** Once a day: each of the user's leagues pays the bonus into the user's budget there; the answer holds the budgets before. */
    private fun collectBonus(user: User): Answer {
        val today = java.time.LocalDate.now(ZoneOffset.UTC)
        val last = bonusDays[user.id]
        if (last?.first == today) return Answer(200, obj("it" to JsonArray()))
        val day = if (last?.first == today.minusDays(1)) last.second + 1 else 1
        bonusDays[user.id] = today to day
        return Answer(200, obj("it" to arr(*leaguesOf(user).map { l ->
            val before = l.budgets[user.id] ?: START_BUDGET
            l.budgets[user.id] = before + DAILY_BONUS
            obj("i" to l.id, "n" to l.name, "day" to day, "amt" to DAILY_BONUS.toInt(), "b" to before.toLong())
        }.toTypedArray())))
    }

    private fun joinedAt(league: League, user: User) = feedItems.values
        .firstOrNull { it.leagueId == league.id && it.userId == user.id && it.type == FEED_JOINED_LEAGUE }?.date ?: league.created

    /** What a manager reached in a league: membership, sales made there, matchday wins (none, as nothing is scored). */
    private fun achievementsOf(league: League, user: User): List<JsonObject> {
        if (user.id !in league.members) return emptyList()
        val sales = transfers[league.id].orEmpty().filter { it.userId == user.id }
        return listOf(
            obj("t" to 600, "n" to "League member", "d" to "Join a league", "ac" to 1, "ise" to true,
                "dt" to joinedAt(league, user), "isrp" to false, "er" to 0),
            obj("t" to 500, "n" to "Dealmaker", "d" to "Sell a player", "ac" to sales.size, "ise" to sales.isNotEmpty(),
                "dt" to sales.lastOrNull()?.date, "isrp" to true, "er" to 0),
            obj("t" to 5, "n" to "Matchday winner", "d" to "Score the most points of a matchday", "ac" to 0, "ise" to false,
                "dt" to null, "isrp" to true, "er" to 0)
        )
    }


    /** A manager's starting squad in a WITH_TEAM league: the first unowned players of the season; "pls", "b", "tv". */
    private fun dealSquad(league: League, userId: String): JsonObject {
        val dealt = if (league.gameplayMode != 1) emptyList()
            else competitionPlayers.filter { ownerOf(league.id, it.id) == null }.take(STARTING_SQUAD)
        squadOf(league.id, userId).addAll(dealt.map { it.id })
        return obj("pls" to arr(*dealt.map { p ->
            obj("i" to p.id, "n" to p.name, "pos" to p.position, "mv" to p.value, "ap" to 0, "tid" to p.teamId,
                "tn" to clubPoints.firstOrNull { it.teamId == p.teamId }?.name, "shn" to p.id.filter(Char::isDigit).toInt())
        }.toTypedArray()), "b" to (league.budgets[userId] ?: START_BUDGET).toLong(), "tv" to dealt.sumOf { it.value })
    }

    private fun withAdmin(call: Call, block: (League) -> Answer) = withLeague(call) {
        if (it.adminId != call.user!!.id) error(403, ERR_INPUT, "Only the admin may do this") else block(it)
    }

    /** A reset starts every manager over: no players, offers, listings or lineups, the starting budget, a new deal. */
    private fun resetLeague(league: League, call: Call): Answer {
        call.body.int("mode")?.let { league.gameplayMode = it }
        squads.remove(league.id); listings.remove(league.id)
        league.offers.clear(); league.lineups.clear()
        league.members.forEach { league.budgets[it] = START_BUDGET }
        val mine = league.members.map { it to dealSquad(league, it) }.first { it.first == call.user!!.id }.second
        return Answer(200, mine)
    }

    /** Public leagues the user isn't in, as onboarding lists them. */
    private fun recommendedLeagues(user: User): Answer {
        val found = leagues.values.filter { it.isPublic && user.id !in it.members }.sortedBy { it.created }.map {
            obj("i" to it.id, "cpn" to "Bundesliga", "lnm" to it.name, "mgc" to it.members.size,
                "mid" to arr(*it.members.map { m -> JsonPrimitive(m) }.toTypedArray()))
        }
        return Answer(200, obj("it" to arr(*found.toTypedArray())))
    }

    /** The user's leagues for the chat lobby, each with when the user joined it. */
    private fun chatLeagues(user: User): Answer = Answer(200, obj("it" to arr(*leaguesOf(user).map { league ->
        val joined = feedItems.values.firstOrNull { it.leagueId == league.id && it.type == FEED_JOINED_LEAGUE && it.userId == user.id }
        obj("i" to league.id, "n" to league.name, "uj" to (joined?.date ?: league.created))
    }.toTypedArray())))



    /** Event type the stand-in gives a goal in the player center. */
    private val EVENT_GOAL = 1

    /** The players each manager scouts in a league: league id -> user id -> player ids. */
    val scouts = ConcurrentHashMap<String, ConcurrentHashMap<String, CopyOnWriteArrayList<String>>>()

    /** Points the data provider corrected after full time: fixture id -> (player id, points) corrections. */
    val postMatchCorrections = ConcurrentHashMap<String, CopyOnWriteArrayList<Pair<String, Int>>>()

    fun scoutsOf(leagueId: String, userId: String): CopyOnWriteArrayList<String> =
        scouts.getOrPut(leagueId) { ConcurrentHashMap() }.getOrPut(userId) { CopyOnWriteArrayList() }

    private fun scoutList(league: League, user: User): Answer {
        val players = scoutsOf(league.id, user.id).mapNotNull { heldPlayer(it) }.map { p ->
            obj("pi" to p.id, "n" to p.name, "tid" to p.teamId, "st" to 0, "pos" to p.position, "mv" to p.value,
                "onm" to users.values.firstOrNull { it.id == ownerOf(league.id, p.id) }?.name,
                "iotm" to (ownerOf(league.id, p.id) == null || listings[league.id]?.containsKey(p.id) == true))
        }
        return Answer(200, obj("it" to arr(*players.toTypedArray())))
    }

    /** The played matchdays of the season; no points are scored here, so every day has 0. */
    private fun managerPerformance(league: League, managerId: String): Answer {
        if (managerId !in league.members) return error(404, ERR_INPUT, "No such manager in this league")
        val current = fixtures.filter { it.status != 2 }.minOfOrNull { it.day }
        val days = fixtures.groupBy { it.day }.toSortedMap().filter { (day, _) -> current == null || day <= current }
            .map { (day, list) -> obj("day" to day, "cur" to (day == current), "mdp" to 0, "md" to list.first().date, "tw" to false) }
        val year = Instant.now().atZone(ZoneOffset.UTC).year
        return Answer(200, obj("u" to managerId, "unm" to users.values.firstOrNull { it.id == managerId }?.name,
            "it" to arr(obj("sId" to "$year", "sn" to "$year/${(year + 1) % 100}", "ap" to 0, "tp" to 0, "mdw" to 0,
                "it" to arr(*days.toTypedArray())))))
    }

    /** The manager's sales in the league, newest first, 25 a page from "start". */
    private fun managerTransfers(league: League, call: Call): Answer {
        val managerId = call.path[4]
        val start = call.query["start"]?.toIntOrNull() ?: 0
        val sales = transfers[league.id].orEmpty().filter { it.userId == managerId }.reversed().drop(start).take(25)
        return Answer(200, obj("u" to managerId, "unm" to users.values.firstOrNull { it.id == managerId }?.name,
            "it" to arr(*sales.map { t ->
                obj("pi" to t.playerId, "pn" to heldPlayer(t.playerId)?.name, "tid" to heldPlayer(t.playerId)?.teamId,
                    "tty" to TRANSFER_SALE, "othnm" to null, "trp" to t.price, "dt" to t.date)
            }.toTypedArray())))
    }

    /** The user's lineup on the current matchday and the rest of his squad, with their matches. */
    private fun myEleven(league: League, user: User): Answer {
        val lineup = league.lineups[user.id]?.second.orEmpty()
        val day = currentDay()
        fun playerJson(p: CompetitionPlayer): JsonObject {
            val f = clubFixtures(p.teamId).firstOrNull { it.day == day }
            return obj("i" to p.id, "n" to p.name, "p" to 0, "tid" to p.teamId, "pos" to p.position, "mi" to f?.id,
                "mst" to f?.status, "md" to f?.date, "k" to JsonArray(), "lo" to lineup.indexOf(p.id).takeIf { it >= 0 }?.plus(1))
        }
        val owned = squadOf(league.id, user.id).mapNotNull { heldPlayer(it) }
        return Answer(200, obj("lp" to arr(*owned.filter { it.id in lineup }.map { playerJson(it) }.toTypedArray()),
            "nlp" to arr(*owned.filter { it.id !in lineup }.map { playerJson(it) }.toTypedArray()), "pa" to true, "p" to 0))
    }

    /** A club's profile in a league: its table record from the played fixtures and its players with their owners. */
    private fun teamProfile(league: League, teamId: String): Answer {
        val club = clubPoints.firstOrNull { it.teamId == teamId } ?: return error(404, ERR_INPUT, "No such club")
        val results = fixtures.filter { it.status == 2 }.mapNotNull { f ->
            when (teamId) { f.club1.first -> f.goals1!! - f.goals2!!; f.club2.first -> f.goals2!! - f.goals1!!; else -> null }
        }
        val players = competitionPlayers.filter { it.teamId == teamId }
        return Answer(200, obj("tid" to teamId, "tn" to club.name, "p" to club.seasonPoints,
            "pl" to clubPoints.sortedByDescending { it.seasonPoints }.indexOf(club) + 1, "tv" to players.sumOf { it.value },
            "tw" to results.count { it > 0 }, "td" to results.count { it == 0 }, "tl" to results.count { it < 0 },
            "avpcl" to false, "it" to arr(*players.map { p ->
                val owner = ownerOf(league.id, p.id)
                obj("i" to p.id, "n" to p.name, "pos" to p.position, "st" to 0, "tid" to p.teamId, "mv" to p.value,
                    "iotm" to (owner == null || listings[league.id]?.containsKey(p.id) == true),
                    "onm" to users.values.firstOrNull { it.id == owner }?.name)
            }.toTypedArray())))
    }

    /**
     * The player's events in a match that kicked off: his club's goals, which the stand-in credits to the
     * club's most forward player (it holds no scorers), at minutes 10, 20, ...; after full time also the
     * corrections held for him.
     */
    private fun playerEvents(f: Fixture?, p: CompetitionPlayer): JsonArray {
        if (f == null || f.status == 0) return JsonArray()
        val scorer = competitionPlayers.filter { it.teamId == p.teamId }.sortedWith(compareByDescending<CompetitionPlayer> { it.position }.thenBy { it.id }).first()
        val goals = if (scorer.id != p.id) 0 else (if (p.teamId == f.club1.first) f.goals1 else f.goals2) ?: 0
        val events = (1..goals).map { obj("ei" to "${f.id}-${p.id}-$it", "eti" to EVENT_GOAL, "pi" to p.id, "p" to 0, "mt" to it * 10, "att" to 0, "tid" to p.teamId) }
        val corrections = if (f.status != 2) emptyList() else postMatchCorrections[f.id].orEmpty().filter { it.first == p.id }
            .mapIndexed { i, (_, points) -> obj("ei" to "${f.id}-${p.id}-c$i", "eti" to EVENT_GOAL, "pi" to p.id, "p" to points, "mt" to 90, "att" to 3, "tid" to p.teamId) }
        return arr(*(events + corrections).toTypedArray())
    }


    /** The user's favourite managers (ids). */
    private val favourites = ConcurrentHashMap<String, MutableSet<String>>()

    private fun favouritesOf(user: User) = favourites.getOrPut(user.id) { ConcurrentHashMap.newKeySet() }

    /** A challenge's members (of [only], when given) ranked in the order they joined (none are scored here), under [key]. */
    private fun challengeRanking(ch: Challenge, user: User, key: String = "tom", only: Set<String>? = null): Answer {
        val ranked = ch.members.mapNotNull { id -> users.values.firstOrNull { it.id == id } }.mapIndexedNotNull { index, u ->
            obj("ui" to u.id, "unm" to u.name, "cur" to (u.id == user.id), "pl" to index + 1, "p" to 0, "isvf" to false,
                "ifa" to (u.id in favouritesOf(user))).takeIf { only == null || u.id in only }
        }
        return Answer(200, obj(key to arr(*ranked.toTypedArray()), "mid" to JsonArray(), "uc" to ch.members.size,
            "day" to currentDay(), "ia" to false))
    }

    /** The feedback texts sent from the feedback page. */
    val feedback = CopyOnWriteArrayList<String>()

    /** A competition the stand-in holds: its name, fixtures, clubs and players. */
    data class Season(val fixtures: MutableList<Fixture>, val clubs: MutableList<ClubPoints>,
                      val players: MutableList<CompetitionPlayer>, val name: String)

    /** The held competitions: the first one above and a second with its own clubs, one matchday played, one to come. */
    val seasons: Map<String, Season> = linkedMapOf(
        COMPETITION_ID to Season(fixtures, clubPoints, competitionPlayers, "Bundesliga"),
        "2" to Season(CopyOnWriteArrayList<Fixture>().apply {
            val clubs = listOf("12" to "HSV", "13" to "S04", "14" to "FCN", "15" to "KSC")
            val now = Instant.now()
            add(Fixture("m11", 1, DATE.format(now.minusSeconds(7 * 86400L)), clubs[0], clubs[1], 3, 0, 2))
            add(Fixture("m12", 1, DATE.format(now.minusSeconds(7 * 86400L)), clubs[2], clubs[3], 1, 2, 2))
            add(Fixture("m13", 2, DATE.format(now.plusSeconds(2 * 86400L)), clubs[0], clubs[2], null, null, 0))
            add(Fixture("m14", 2, DATE.format(now.plusSeconds(2 * 86400L)), clubs[1], clubs[3], null, null, 0))
        }, CopyOnWriteArrayList(listOf(ClubPoints("12", "HSV", 80, 900), ClubPoints("13", "S04", 70, 950),
            ClubPoints("14", "FCN", 40, 700), ClubPoints("15", "KSC", 90, 820))),
            CopyOnWriteArrayList(listOf(CompetitionPlayer("p11", "Robert Glatzer", "12", 4, 5_000_000),
                CompetitionPlayer("p12", "Ralf Faehrmann", "13", 1, 1_000_000), CompetitionPlayer("p13", "Can Uzun", "14", 3, 7_000_000))), "2. Bundesliga")
    )

    private fun ok() = Answer(200, JsonObject())

    private fun error(status: Int, code: Int, message: String) = Answer(status, obj("err" to code, "errMsg" to message))

    private fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString
    private fun JsonObject.int(key: String): Int? = get(key)?.takeUnless { it.isJsonNull }?.asInt
    private fun JsonObject.bool(key: String): Boolean? = get(key)?.takeUnless { it.isJsonNull }?.asBoolean

    private fun arr(vararg items: JsonElement) = JsonArray().apply { items.forEach { add(it) } }

    private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
        pairs.forEach { (key, value) ->
            when (value) {
                null -> add(key, JsonNull.INSTANCE)
                is JsonElement -> add(key, value)
                is Number -> addProperty(key, value)
                is Boolean -> addProperty(key, value)
                else -> addProperty(key, value.toString())
            }
        }
    }

    companion object {
        const val COMPETITION_ID = "1"
        const val START_BUDGET = 50_000_000.0
        const val MAX_LEAGUES = 10
        const val MAX_MANAGERS = 18
        const val STARTING_SQUAD = 2
        const val TOKEN_SECONDS = 24 * 3600L

        const val ERR_INPUT = 1
        const val ERR_WRONG_CREDENTIALS = 2
        const val ERR_EMAIL_TAKEN = 3
        const val ERR_NO_LEAGUE = 4
        const val ERR_ALREADY_MEMBER = 6
        const val ERR_LIMIT = 7
        const val ERR_BUDGET = 8

        /** Transfer type of a sale (the transfer history's "t"). */
        const val TRANSFER_SALE = 2

        /** Feed item type of a manager who joined a league. */
        const val FEED_JOINED_LEAGUE = 5
        /** Feed item type of a transfer (a player sold). */
        const val FEED_TRANSFER = 15
        /** Battle type of the managers' transfer count. */
        const val BATTLE_TRANSFERS = 2

        /** The date form the app parses (parseMillisOrZero). */
        private val DATE: DateTimeFormatter =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC)
    }
    init {
        route("GET", "v3/leagues/*/scoutedplayers") { c -> withLeague(c) { scoutList(it, c.user!!) } }
        route("POST", "v3/leagues/*/scoutedplayers/*") { c -> withLeague(c) { l -> scoutsOf(l.id, c.user!!.id).addIfAbsent(c.path[4]); ok() } }
        route("DELETE", "v3/leagues/*/scoutedplayers/*") { c -> withLeague(c) { l -> scoutsOf(l.id, c.user!!.id).remove(c.path[4]); ok() } }
        route("GET", "leagues/*/users/*/stats") { c -> withManager(c) { l, m ->
            val teamValue = squadOf(l.id, m.id).sumOf { heldPlayer(it)?.value ?: 0L }
            Answer(200, obj("name" to m.name, "placement" to l.members.indexOf(m.id) + 1, "points" to 0, "teamValue" to teamValue,
                "leagueUser" to obj("maxTeamValue" to teamValue), "seasons" to arr(seasonStats(l, m.id))))
        } }
        route("GET", "leagues/*/users/*/profile") { c -> withManager(c) { l, m ->
            Answer(200, obj("placement" to l.members.indexOf(m.id) + 1, "levelAchieved" to 0, "sold" to sold(l, m.id), "bought" to bought(l, m.id)))
        } }
        route("GET", "leagues/*/stats") { c -> withOldLeague(c) { l ->
            val members = l.members.mapIndexed { i, id -> obj("userId" to id, "placement" to "${i + 1}") }
            val days = fixtures.filter { it.status == 2 }.map { it.day }.distinct().sorted()
            Answer(200, obj("users" to arr(*l.members.map { id -> obj("id" to id, "name" to users.values.firstOrNull { it.id == id }?.name) }.toTypedArray()),
                "matchDays" to arr(*days.map { obj("day" to it, "users" to arr(*members.toTypedArray())) }.toTypedArray())))
        } }
        route("GET", "leagues/*/users/*/feed") { c -> withManager(c) { l, m ->
            val start = c.query["start"]?.toIntOrNull() ?: 0
            val items = feedItems.values.filter { it.leagueId == l.id && (it.userId == m.id || it.buyerId == m.id) }.sortedBy { it.date }.drop(start)
            Answer(200, obj("items" to arr(*items.map { obj("id" to it.id, "type" to it.type, "date" to it.date) }.toTypedArray())))
        } }
    }

    /** The league of an unversioned path "leagues/{id}/...". */
    private fun withOldLeague(c: Call, answer: (League) -> Answer) = leagues[c.path[1]]?.let(answer) ?: error(404, ERR_NO_LEAGUE, "No such league")

    /** A member of the league and user of an unversioned path "leagues/{id}/users/{userId}/...". */
    private fun withManager(c: Call, answer: (League, User) -> Answer) = withOldLeague(c) { l ->
        users.values.firstOrNull { it.id == c.path[3] && it.id in l.members }?.let { answer(l, it) }
            ?: error(404, ERR_INPUT, "No such manager in this league")
    }

    private fun sold(l: League, id: String) = transfers[l.id].orEmpty().count { it.userId == id }
    private fun bought(l: League, id: String) = feedItems.values.count { it.leagueId == l.id && it.type == FEED_TRANSFER && it.buyerId == id }

    private fun seasonStats(l: League, id: String) = obj("season" to "${Instant.now().atZone(ZoneOffset.UTC).year}", "sold" to sold(l, id), "bought" to bought(l, id))
    init {
        route("GET", "live/top10") { c -> liveTopTen(c.query["competitionId"] ?: COMPETITION_ID) }
        route("GET", "leagues/*/me") { c -> withOldLeague(c) { l ->
            val start = seasons[l.competitionId]?.fixtures.orEmpty().filter { it.status == 0 }
                .minOfOrNull { Instant.from(DATE.parse(it.date)).epochSecond }
            Answer(200, obj("ttm" to (start?.let { it - Instant.now().epochSecond }?.coerceAtLeast(0) ?: 0), "cpi" to l.competitionId,
                "budget" to (l.budgets[c.user!!.id] ?: START_BUDGET).toLong()))
        } }
        route("GET", "leagues/*/live/linedupplayers") { c -> withOldLeague(c) { l ->
            val inPlay = seasons[l.competitionId]?.fixtures.orEmpty().filter { it.status == 1 }.flatMap { listOf(it.club1.first, it.club2.first) }
            Answer(200, obj("pl" to arr(*l.lineups[c.user!!.id]?.second.orEmpty().filterNotNull().mapNotNull { id ->
                competitionPlayers.firstOrNull { it.id == id }?.let { livePlayerJson(it).apply { addProperty("live", it.teamId in inPlay) } }
            }.toTypedArray())))
        } }
    }

    private fun livePlayerJson(p: CompetitionPlayer) =
        obj("id" to p.id.filter(Char::isDigit).toInt(), "tid" to p.teamId.toInt(), "n" to p.name, "p" to p.position)

    /** The live top ten: the competition's first ten players, ranked in the order held (the stand-in scores no players). */
    private fun liveTopTen(competitionId: String): Answer {
        val players = seasons[competitionId]?.players ?: return error(404, ERR_INPUT, "No such competition")
        return Answer(200, obj("players" to arr(*players.take(10).mapIndexed { i, p -> livePlayerJson(p).apply { addProperty("rk", i + 1) } }.toTypedArray())))
    }
    /** The challenge's managers whose name holds the query, ranked as in the challenge. */
    private fun managerSearch(ch: Challenge, call: Call): Answer {
        val name = call.query["name"].orEmpty().lowercase()
        return challengeRanking(ch, call.user!!, "it", users.values.filter { it.name.lowercase().contains(name) }.map { it.id }.toSet())
    }
    init {
        route("GET", "leagues") { c ->
            Answer(200, obj("leagues" to arr(*leaguesOf(c.user!!).map { obj("id" to it.id, "competitionId" to it.competitionId, "name" to it.name, "pub" to it.isPublic,
                "gm" to it.gameplayMode, "pl" to it.maxPlayersPerUser.takeIf { n -> n > 0 }, "amd" to it.achievementBonusDisabled, "mpst" to it.maxPlayersFromSameTeam.takeIf { n -> n > 0 }) }.toTypedArray())))
        }
        route("DELETE", "leagues/*") { c -> withOldLeague(c) { it.members.remove(c.user!!.id); ok() } }
    }
    init {
        route("GET", "leagues/*/players/*") { c -> withOldLeague(c) { heldPlayer(c.path[3])?.let { p -> Answer(200, oldPlayerJson(p)) } ?: error(404, ERR_INPUT, "No such player") } }
        route("GET", "leagues/*/players/*/stats") { c -> withOldLeague(c) { heldPlayer(c.path[3])?.let { p ->
            Answer(200, oldPlayerJson(p).apply {
                addProperty("mvHigh", p.value); addProperty("mvLow", p.value); addProperty("sl", false)
                add("marketValues", arr(obj("d" to DATE.format(Instant.now()), "m" to "${p.value}")))
            })
        } ?: error(404, ERR_INPUT, "No such player") } }
        // the stand-in holds no past seasons of a player
        route("GET", "players/*/points") { c -> heldPlayer(c.path[1])?.let { Answer(200, obj("s" to arr())) } ?: error(404, ERR_INPUT, "No such player") }
    }

    /** The older player profile's player: name, club, position and market value as held. */
    private fun oldPlayerJson(p: CompetitionPlayer) = obj("id" to p.id, "firstName" to p.name.substringBeforeLast(' ', ""),
        "lastName" to p.name.substringAfterLast(' '), "teamId" to p.teamId, "teamName" to clubPoints.firstOrNull { it.teamId == p.teamId }?.name,
        "position" to p.position, "marketValue" to p.value)
    /** The older league settings: the whole settings are sent each time, a limit left out (null) is none, held as 0. */
    init {
        route("POST", "leagues/*/settings") { c -> withOldAdmin(c) { l ->
            val name = c.body.str("name")
            if (name.isNullOrBlank()) return@withOldAdmin error(400, ERR_INPUT, "A league needs a name")
            l.name = name; l.isPublic = c.body.bool("pub") ?: false; l.achievementBonusDisabled = c.body.bool("amd") ?: false
            l.maxPlayersPerUser = c.body.int("pl") ?: 0; l.maxPlayersFromSameTeam = c.body.int("mpst") ?: 0
            ok()
        } }
        route("GET", "leagues/*/quickstats") { c -> withOldLeague(c) { Answer(200, obj()) } }
        route("POST", "leagues/*/reset") { c -> withOldAdmin(c) { resetLeague(it, c) } }
        route("POST", "leagues/*/resetteams") { c -> withOldAdmin(c) { resetLeague(it, c) } }
    }

    private fun withOldAdmin(c: Call, answer: (League) -> Answer) = withOldLeague(c) {
        if (it.adminId != c.user!!.id) error(403, ERR_INPUT, "Only the admin may do this") else answer(it)
    }
    /** Each manager's bets on the base cards: league id -> user id -> fixture id -> side bet on ("HOME" or "AWAY"). */
    val bets = ConcurrentHashMap<String, ConcurrentHashMap<String, ConcurrentHashMap<String, String>>>()

    init {
        route("GET", "v2/leagues/*/basecards") { c -> withLeague(c) { l ->
            Answer(200, obj("items" to arr(*betFixtures(l).map { obj("kind" to "GAME", "vote" to betVote(l, c.user!!, it)) }.toTypedArray())))
        } }
        route("POST", "v2/leagues/*/basecards/bet") { c -> withLeague(c) { l ->
            val f = betFixtures(l).firstOrNull { it.id == c.body.str("id") }
            val team = c.body.str("team")?.takeIf { it == "HOME" || it == "AWAY" }
            val mine = bets.getOrPut(l.id) { ConcurrentHashMap() }.getOrPut(c.user!!.id) { ConcurrentHashMap() }
            when {
                f == null || team == null -> error(400, ERR_INPUT, "No such match or side")
                f.status != 0 || mine.putIfAbsent(f.id, team) != null -> error(409, ERR_INPUT, "Betting on this match is closed")
                else -> Answer(200, obj("vote" to betVote(l, c.user, f)))
            }
        } }
    }

    /** The league's current matchday: the first one with a fixture not yet played. */
    private fun betFixtures(l: League): List<Fixture> {
        val fixtures = seasons[l.competitionId]?.fixtures.orEmpty()
        val day = fixtures.filter { it.status != 2 }.minOfOrNull { it.day }
        return fixtures.filter { it.day == day }
    }

    /** A match card's vote: no bet 0, a bet open 2, won 3 (the side bet on scored more) or lost 4. */
    private fun betVote(l: League, user: User, f: Fixture): JsonObject {
        val team = bets[l.id]?.get(user.id)?.get(f.id)
        val won = if (team == "HOME") (f.goals1 ?: 0) > (f.goals2 ?: 0) else (f.goals2 ?: 0) > (f.goals1 ?: 0)
        return obj("id" to f.id, "type" to 0, "matchStatus" to f.status, "team1Name" to f.club1.second, "team2Name" to f.club2.second,
            "date" to f.date, "team" to team, "voteStatus" to if (team == null) 0 else if (f.status != 2) 2 else if (won) 3 else 4)
    }
    init {
        route("GET", "v3/leagues/*/table") { c -> withLeague(c) { l ->
            Answer(200, obj("matchDayNumber" to (c.query["matchDay"]?.toIntOrNull() ?: currentDay()), "entries" to arr(*l.members.mapIndexed { i, id ->
                obj("user" to obj("id" to id, "name" to users.values.firstOrNull { it.id == id }?.name), "placement" to i + 1, "points" to 0,
                    "teamValue" to squadOf(l.id, id).sumOf { heldPlayer(it)?.value ?: 0L })
            }.toTypedArray())))
        } }
        // a manager's squad split by his lineup (the stand-in scores no players, so no points)
        route("GET", "v3/leagues/*/table/*/players") { c -> withLeague(c) { l ->
            val linedUp = l.lineups[c.path[4]]?.second.orEmpty().filterNotNull()
            Answer(200, obj("linedUpPlayers" to arr(*linedUp.map(::squadPlayerJson).toTypedArray()),
                "notLinedUpPlayers" to arr(*(squadOf(l.id, c.path[4]) - linedUp.toSet()).map(::squadPlayerJson).toTypedArray())))
        } }
    }
    init {
        // the older transfers page: the market, cancelling the caller's bid, taking his player off the market
        route("GET", "leagues/*/market") { c -> withOldLeague(c) { oldMarket(it, c.user!!) } }
        route("DELETE", "leagues/*/market/*/offers/*") { c ->
            withOldLeague(c) { l -> l.offers.removeIf { it.id == c.path[5] && it.userId == c.user!!.id }; ok() }
        }
        route("POST", "leagues/*/market/*/delete") { c ->
            withOldLeague(c) { l -> if (ownerOf(l.id, c.path[3]) == c.user!!.id) listings[l.id]?.remove(c.path[3]); ok() }
        }
    }

    /** The market of [market] in the older shape: each player with his owner and asking price, and the bids the caller may see (his own; all on his players). */
    private fun oldMarket(league: League, user: User): Answer {
        val listed = listings[league.id].orEmpty()
        val players = competitionPlayers.filter { ownerOf(league.id, it.id) == null || it.id in listed }.map { p ->
            val owner = ownerOf(league.id, p.id)?.let { id -> users.values.firstOrNull { it.id == id } }
            val offers = league.offers.filter { it.playerId == p.id && (owner?.id == user.id || it.userId == user.id) }.map { o ->
                obj("id" to o.id, "userId" to o.userId, "userName" to users.values.firstOrNull { it.id == o.userId }?.name, "price" to o.price.toLong())
            }
            oldPlayerJson(p).apply {
                addProperty("price", listed[p.id] ?: p.value)
                addProperty("userId", owner?.id)
                addProperty("username", owner?.name)
                add("offers", arr(*offers.toTypedArray()))
            }
        }
        return Answer(200, obj("players" to arr(*players.toTypedArray())))
    }
    init {
        // the manager's squad players outside his lineup, in the lined-up list's shape
        route("GET", "leagues/*/live/notlinedupplayers") { c -> withOldLeague(c) { l ->
            val inPlay = seasons[l.competitionId]?.fixtures.orEmpty().filter { it.status == 1 }.flatMap { listOf(it.club1.first, it.club2.first) }
            val lineup = l.lineups[c.user!!.id]?.second.orEmpty()
            Answer(200, obj("pl" to arr(*squadOf(l.id, c.user!!.id).filter { it !in lineup }.mapNotNull { id ->
                competitionPlayers.firstOrNull { it.id == id }?.let { livePlayerJson(it).apply { addProperty("live", it.teamId in inPlay) } }
            }.toTypedArray())))
        } }
    }
    init {
        route("GET", "v4/challenges/*/summary") { c ->
            withChallenge(c) { challengeDaySummary(it, c.user!!, c.query["dayNumber"]?.toIntOrNull() ?: currentDay()) }
        }
    }

    /**
     * The user's match day in a challenge: place among the members (in the order they joined; none are scored,
     * so 0 points, a 0 average and no wins), the lined-up players and the day's matches. No images are held.
     */
    private fun challengeDaySummary(ch: Challenge, user: User, day: Int): Answer {
        if (user.id !in ch.members) return error(404, ERR_INPUT, "Not in this challenge")
        val matches = fixtures.filter { it.day == day }
        val players = challengeLineups[ch.id + "/" + user.id].orEmpty().mapNotNull { id -> competitionPlayers.firstOrNull { it.id == id } }
        return Answer(200, obj("day" to day, "p" to 0, "ap" to 0, "pl" to ch.members.indexOf(user.id) + 1,
            "w" to 0,
            "lp" to arr(*players.map { obj("id" to it.id, "name" to it.name) }.toTypedArray()),
            "m" to arr(*matches.map { obj("t1n" to it.club1.second, "t2n" to it.club2.second, "t1g" to it.goals1, "t2g" to it.goals2) }.toTypedArray())))
    }
}

/** Starts the stand-in on 127.0.0.1 at the port given (default 8080) and serves until stopped. */
fun main(args: Array<String>) {
    val standIn = BackendStandIn(args.firstOrNull()?.toIntOrNull() ?: 8080).start()
    println("Backend stand-in listening on ${standIn.baseUrl}")
    Thread.currentThread().join()
}
