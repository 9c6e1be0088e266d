/*
 * The routes of the backend stand-in (StubServer): each the path and method that one of the
 * app's Retrofit interfaces calls, answered from and into the in-memory state.
 */
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject

object StubRoutes {

    fun install(s: StubServer) = with(s) {
        // ---- sign-in and the user (auth host) ----
        route("POST", "oauth/token", public = true) { call ->
            val b = call.body
            if (b.get("grant_type")?.asString == "refresh_token") {
                refresh(b.get("refresh_token")?.asString)?.let { json(it) } ?: status(401, "invalid_grant")
            } else {
                val user = where("users", "email" to b.get("username")?.asString).firstOrNull()
                if (user == null || user.get("password")?.asString != b.get("password")?.asString) status(401, "Wrong email or password.")
                else json(session(user))
            }
        }
        // A phone number alone asks for the code (sent to the phone: the user's seeded code);
        // with the code, the session.
        route("POST", "auth/passwordless_session", public = true) { call ->
            val code = call.body.get("code")?.asString.orEmpty()
            val user = where("users", "phone" to call.body.get("username")?.asString).firstOrNull()
            if (code.isEmpty()) collection("code_requests").add(call.body.get("username"))
            when {
                user == null -> status(422, "unknown phone number")
                code.isEmpty() -> json(JsonObject())
                user.get("code")?.asString == code -> json(session(user))
                else -> status(401, "invalid code")
            }
        }
        route("POST", "auth/passwordless_session/resend_code", public = true) { call ->
            collection("code_requests").add(call.body.get("code"))
            if (where("users", "phone" to call.body.get("code")?.asString).isEmpty()) status(422, "unknown phone number") else json(JsonObject())
        }
        route("POST", "users/password", public = true) { call ->
            val email = call.body.get("user[email]")?.asString
            if (where("users", "email" to email).isEmpty()) status(422, "unknown e-mail") else json(JsonObject())
        }
        route("DELETE", "users/sign_out") { json(JsonObject()) }
        route("GET", "api/v1/terms_of_use") { json(store.get("terms_of_use")) }
        route("POST", "api/v1/users/{user_id}/accept_terms_of_use") { call ->
            call.user!!.addProperty("pending_terms_of_use", false); json(JsonObject())
        }
        route("GET", "api/v1/clients/{clientId}/mobile_settings") { json(store.get("mobile_settings")) }
        // The feature flags service (LaunchDarkly): the district's flag values for the context, asked with the mobile key.
        route("GET", "flags/{context_key}", public = true) { call ->
            if (call.request.getHeader("Authorization").isNullOrBlank()) status(401, "no mobile key") else json(store.get("flags"))
        }
        route("GET", "api/v1/clients/{clientId}/subscriptions") { json(wrap("subscriptions", collection("subscriptions"))) }
        route("GET", "time_zones.json") { json(collection("time_zones")) }
        route("PUT", "api/v1/users/notification_preferences") { call ->
            val pref = call.body.getAsJsonObject("notification_preference") ?: call.body
            call.user!!.add("notification_preference", pref); json(pref)
        }
        route("PUT", "api/v1/users/{user_id}") { call ->
            call.body.getAsJsonObject("data")?.getAsJsonObject("attributes")?.get("time_zone")?.let {
                call.user!!.add("time_zone", it); call.user!!.getAsJsonObject("rooms_info")?.add("timeZone", it)
            }
            json(JsonObject())
        }
        route("POST", "api/v1/users/{user_id}/record_device") { call -> collection("devices").add(call.body); json(JsonObject()) }
        route("DELETE", "api/v1/users/{user_id}/device_tokens/{token_id}") { call ->
            collection("devices").removeAll { it.asJsonObject.get("device_token")?.asString == call.params["token_id"] }
            json(JsonObject())
        }

        // ---- media host ----
        route("GET", "v1/schools/{school_id}/home.json") { call ->
            store.getAsJsonObject("home").get(call.params["school_id"])?.let { json(it) } ?: status(404, "no school")
        }
        route("GET", "v2/s/{news_section_id}/articles.json") { call ->
            // filter_id narrows the section's articles to those under that filter.
            val (items, meta) = page(call, where("articles", "section_id" to call.params["news_section_id"], "filter_id" to call.query("filter_id")))
            json(wrap("articles", items, meta))
        }
        route("GET", "v1/o/{district_id}/events.json") { call ->
            val items = where("events", "calendar_id" to call.query("calendar_ids")).filter { matches(it, call.query("search"), "title", "venue") }
                .filter { call.query("date") == null || it.get("date")?.asString == call.query("date") }
            val (pageItems, meta) = page(call, items)
            json(wrap("events", pageItems, meta))
        }
        route("GET", "v2/s/{live_feed_section_id}/live_feeds.json") { call ->
            val (items, meta) = page(call, where("live_feeds", "section_id" to call.params["live_feed_section_id"]))
            json(wrap("live_feeds", items, meta))
        }
        route("GET", "v1/o/{district_id}/notifications.json") { call ->
            val (items, meta) = page(call, where("notifications"))
            json(wrap("notifications", items, meta))
        }
        route("GET", "v1/o/{organization_id}/staff_directory.json") { call ->
            // group_id narrows the staff to one group of the section's filter.
            val (items, meta) = page(call, where("staff", "group_id" to call.query("group_id")))
            json(wrap("directory", items, meta))
        }
        route("GET", "v1/o/{organization_id}/staff_directory/search.json") { call ->
            json(wrap("results", where("staff", "group_id" to call.query("group_id")).filter { matches(it, call.query("query"), "full_name", "title", "department") }))
        }
        route("GET", "v2/s/{athletics_section_id}/scores_schedules.json") { call ->
            // The games whose day (formatted_date's first ten characters) is from start_date to end_date.
            val days = (call.query("start_date") ?: "")..(call.query("end_date") ?: "9999")
            val (items, meta) = page(call, where("scores_schedules").filter { it.get("formatted_date")?.asString.orEmpty().take(10) in days })
            json(wrap("scores_schedules", items, meta))
        }
        route("GET", "v2/s/{calendar_section_id}/calendar") { call ->
            // The days of the section's calendar: an athletics section's games, else the events
            // (of the calendars the filter names, "[3,7]", when it names any).
            val section = collection("organizations").flatMap { it.asJsonObject.getAsJsonArray("sections") ?: JsonArray() }
                .map { it.asJsonObject }.firstOrNull { it.get("id").asString == call.params["calendar_section_id"] }
            val calendars = call.query("filter")?.trim('[', ']')?.split(",")?.filter { it.isNotBlank() }
            val days = if (section?.get("type")?.asString == "athletics") where("scores_schedules").mapNotNull { it.get("formatted_date")?.asString?.take(10) }
                else where("events").filter { calendars == null || it.get("calendar_id")?.asString in calendars }.mapNotNull { it.get("date")?.asString }
            val dates = JsonObject()
            days.filter { it.startsWith(call.query("year") ?: "") }
                .forEach { dates.addProperty(it, (dates.get(it)?.asInt ?: 0) + 1) }
            json(JsonObject().apply { add("dates_map", JsonObject().apply { add("dates", dates) }) })
        }
        route("GET", "v1/dining/{id}/menus") { call ->
            val (items, meta) = page(call, where("menus", "dining_id" to call.params["id"]))
            meta.add("disclaimer", store.get("dining_disclaimer"))
            json(wrap("menus", items, meta))
        }
        route("GET", "v1/o/{pages_school_id}/s/{pages_section_id}/pages.json") { call ->
            json(wrap("pages", where("pages", "section_id" to call.params["pages_section_id"])))
        }
        // The parent organization's schools, and the groups of those schools.
        route("GET", "v1/p/{parent_organization_id}/organizations.json") { call ->
            json(wrap("organizations", where("organizations", "parent_organization_id" to call.params["parent_organization_id"])))
        }
        route("GET", "v1/p/{parent_organization_id}/groups.json") { call ->
            val schools = where("organizations", "parent_organization_id" to call.params["parent_organization_id"]).map { it.get("id").asString }
            json(wrap("groups", collection("groups").map { it.asJsonObject }.filter { it.get("organization_id").asString in schools }))
        }
        route("POST", "v1/devices.json") { call ->
            // A device already registered with this token keeps its id.
            val known = collection("media_devices").map { it.asJsonObject }.firstOrNull { it.get("device_token") == call.body.get("device_token") }
            val id = known?.get("id")?.asString ?: (collection("media_devices").size() + 1).toString()
            if (known == null) collection("media_devices").add(call.body.deepCopy().apply { addProperty("id", id); addProperty("sku", call.query("sku")) })
            json(JsonObject().apply { addProperty("success", true); add("data", JsonObject().apply { addProperty("id", id) }) })
        }
        route("POST", "v1/groups.json") { call ->
            collection("group_subscriptions").add(JsonObject().apply {
                addProperty("device_id", call.query("device_id")); add("group", call.body.get("group") ?: call.body)
            })
            json(JsonObject().apply { addProperty("success", true) })
        }
        route("DELETE", "v1/groups/{alerts_group_id}.json") { call ->
            val removed = collection("group_subscriptions").removeAll {
                it.asJsonObject.get("device_id")?.asString == call.query("device_id") &&
                    it.asJsonObject.getAsJsonObject("group")?.get("name")?.asString == call.params["alerts_group_id"]
            }
            if (removed) json(JsonObject().apply { addProperty("success", true) }) else status(404, "not subscribed")
        }

        // ---- documents (media and files hosts) ----
        route("GET", "v1/o/{school_id}/s/{section_id}/documents.json") { call ->
            json(folderContents(s, null, call.params["section_id"]))
        }
        route("GET", "v1/o/{school_id}/s/{section_id}/documents/{folder_id}.json") { call ->
            val folder = where("folders", "id" to call.params["folder_id"]).firstOrNull() ?: return@route status(404, "no folder")
            json(JsonObject().apply { add("folder", folder.deepCopy().apply {
                val c = folderContents(s, call.params["folder_id"], null); add("assets", c.get("assets")); add("folders", c.get("folders"))
            }) })
        }
        route("GET", "v2/s/{section_id}/documents/search") { call ->
            json(JsonObject().apply {
                add("assets", JsonArray().also { a -> where("assets").filter { matches(it, call.query("q"), "name", "title") }.forEach { a.add(asset(s, it)) } })
                add("folders", JsonArray().also { a -> where("folders").filter { matches(it, call.query("q"), "name", "title") }.forEach(a::add) })
            })
        }
        route("GET", "directories/{directory_id}.json") { call ->
            val dir = where("inodes", "id" to call.params["directory_id"]).firstOrNull() ?: return@route status(404, "no directory")
            json(JsonObject().apply { add("directory", dir); add("children", JsonArray().also { a -> where("inodes", "parent_id" to dir.get("id").asString).forEach(a::add) }) })
        }
        route("GET", "inodes/{directory_id}/search.json") { call ->
            json(JsonObject().apply { add("inodes", JsonArray().also { a ->
                where("inodes").filter { matches(it, call.query("query"), "filename") && it.get("id").asString != call.params["directory_id"] }.forEach(a::add)
            }) })
        }
        route("GET", "inodes/{file_id}/info.json") { call ->
            where("inodes", "id" to call.params["file_id"]).firstOrNull()?.let { json(it) } ?: status(404, "no file")
        }

        // ---- forms and e-signature (forms and branding hosts) ----
        route("GET", "/api/v1/forms") { call ->
            val all = where("forms").filter { matches(it, call.query("query"), "title") }
                .filter { call.query("status").isNullOrBlank() || it.getAsJsonObject("attributes")?.get("status")?.asString == call.query("status") }
            val size = call.query("page[size]")?.toIntOrNull() ?: 20
            val number = call.query("page[number]")?.toIntOrNull() ?: 1
            json(JsonObject().apply {
                add("data", JsonArray().also { a -> all.drop((number - 1) * size).take(size).forEach(a::add) })
                add("meta", JsonObject().apply { addProperty("total_pages", maxOf(1, (all.size + size - 1) / size)); addProperty("total_count", all.size) })
                // include=icon: the icons the forms name, their image URLs on this host.
                val icons = all.mapNotNull { it.getAsJsonObject("relationships")?.getAsJsonObject("icon")?.getAsJsonObject("data")?.get("id")?.asString }
                if (call.query("include") == "icon") add("included", JsonArray().also { a -> icons.distinct().forEach { id -> where("form_icons", "id" to id).forEach { icon ->
                    val url = call.url.resolve("/" + icon.getAsJsonObject("attributes").get("white_image_url").asString).toString()
                    a.add(JsonObject().apply { addProperty("id", id); addProperty("type", "icons"); add("attributes", JsonObject().apply { addProperty("white_image_url", url) }) })
                } } })
            })
        }
        route("GET", "icons/{file}", public = true) { call ->
            where("form_icons").firstOrNull { it.getAsJsonObject("attributes").get("white_image_url").asString == "icons/" + call.params["file"] }
                ?.let { okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", "image/png").setBody(okio.Buffer().write(android.util.Base64.decode(it.get("png").asString, android.util.Base64.DEFAULT))) }
                ?: status(404, "no icon")
        }
        route("GET", "/api/v1/forms/{formId}/elements") { call ->
            val elements = where("form_elements", "form_id" to call.params["formId"])
            json(JsonObject().apply {
                add("data", JsonArray().also { a -> elements.forEach(a::add) })
                // include=element_choices: the choices the elements name in their relationships.
                val choices = elements.flatMap { e -> e.getAsJsonObject("relationships")?.getAsJsonObject("element_choices")?.getAsJsonArray("data")?.map { it.asJsonObject.get("id").asString }.orEmpty() }
                add("included", JsonArray().also { a -> choices.forEach { id -> where("form_choices", "id" to id).forEach(a::add) } })
            })
        }
        route("POST", "/api/v1/forms/{formId}/responses") { call ->
            collection("form_responses").add(JsonObject().apply {
                addProperty("form_id", call.params["formId"]); addProperty("otp_email", call.request.getHeader("X-otp-email")); add("fields", call.body)
            })
            json(JsonObject().apply { add("data", JsonObject().apply { addProperty("id", newId()); addProperty("type", "responses") }) }, 201)
        }
        route("POST", "api/v1/email_verification") { call ->
            // EmailVerificationBodyDTO: data.attributes {email, token}
            val email = call.body.getAsJsonObject("data")?.getAsJsonObject("attributes")?.get("email")?.asString ?: return@route status(422, "no e-mail")
            collection("email_codes").add(JsonObject().apply { addProperty("email", email); addProperty("code", (100000 + email.hashCode().mod(900000)).toString()) })
            json(JsonObject())
        }
        route("POST", "api/v1/otp_verification") { call ->
            // OTPVerificationBodyDTO: data.attributes {userIdentifier (the e-mail), token (the code)}
            val attributes = call.body.getAsJsonObject("data")?.getAsJsonObject("attributes")
            val ok = where("email_codes", "email" to attributes?.get("userIdentifier")?.asString).any { it.get("code").asString == attributes?.get("token")?.asString }
            json(JsonObject().apply { addProperty("success", ok) }, if (ok) 200 else 422)
        }
        route("GET", "/api/v1/public/brands/{brandId}") { call ->
            where("brands", "id" to call.params["brandId"]).firstOrNull()?.let { json(it) } ?: status(404, "no brand")
        }

        // ---- rooms host: classes, wards, streams, classwork ----
        route("GET", "users/me") { call -> json(call.user!!.getAsJsonObject("rooms_info")) }
        route("GET", "users/wards") { call -> json(wrap("wards", call.user!!.getAsJsonArray("wards") ?: JsonArray())) }
        // A guardian asks for a ward's classes (ward_id); a student, with no ward_id, gets their own.
        route("GET", "classes") { call -> json(wrap("classes", where("classes", "ward_id" to (call.query("ward_id") ?: call.user!!.get("id").asString)))) }
        route("GET", "classes/{class_id}") { call -> one(s, "classes", call.params["class_id"]) }
        route("GET", "classes/{class_id}/settings") { call ->
            val c = where("classes", "id" to call.params["class_id"]).firstOrNull() ?: return@route status(404, "no class")
            json(JsonObject().apply { add("settings", c.get("settings")) })
        }
        route("GET", "classes/{class_id}/info") { call -> one(s, "class_info", call.params["class_id"]) }
        route("GET", "classes/{class_id}/staff") { call ->
            where("classes", "id" to call.params["class_id"]).firstOrNull() ?: return@route status(404, "no class")
            json(wrap("staff", where("teachers", "classId" to call.params["class_id"])))
        }
        route("GET", "classes/{class_id}/assignments") { call ->
            // "created": the assignments still to turn in; "submitted": those turned in or graded.
            val submitted = setOf("TURNED_IN", "GRADED")
            val all = where("assignments", "classId" to call.params["class_id"]).filter {
                val status = it.getAsJsonObject("submission")?.get("status")?.asString
                call.query("filter") == null || (status in submitted) == (call.query("filter") == "submitted")
            }
            val (items, meta) = page(call, all)
            json(wrap("assignments", items).apply {
                val number = meta.get("current_page").asInt
                if (number < meta.get("total_pages").asInt) addProperty("nextPage", number + 1)
            })
        }
        route("GET", "assignments/{assignment_id}") { call -> one(s, "assignments", call.params["assignment_id"]) }
        route("POST", "assignments/{assignment_id}/submissions") { call ->
            val a = where("assignments", "id" to call.params["assignment_id"]).firstOrNull() ?: return@route status(404, "no assignment")
            a.addProperty("status", "SUBMITTED")
            a.getAsJsonObject("submission")?.apply { addProperty("status", "TURNED_IN"); addProperty("turnedInAt", now()) }
            collection("submission_histories").add(JsonObject().apply {
                addProperty("id", newId()); addProperty("submissionId", a.get("submissionId")?.asString); addProperty("historyType", "HISTORY_TYPE_SUBMISSION")
                addProperty("createdAt", now()); add("message", JsonObject().apply {
                    add("content", call.body.get("message") ?: call.body.get("content"))
                    addProperty("status", "ASSIGNMENT_SUBMISSION_STATUS_SUBMITTED"); addProperty("action", "SUBMITTED")
                    // The files handed in by their ids, the links as link attachments.
                    val ids = call.body.getAsJsonArray("attachmentIds")?.map { it.asString }.orEmpty()
                    add("attachments", JsonArray().also { list ->
                        collection("attachments").map { it.asJsonObject }.filter { it.get("id").asString in ids }.forEach {
                            list.add(JsonObject().apply { add("id", it.get("id")); add("fileName", it.get("file_name")); add("url", it.get("url")); add("mimeType", it.get("mime_type")) })
                        }
                        call.body.getAsJsonArray("links")?.forEach { link ->
                            list.add(JsonObject().apply { add("id", link); add("fileName", link); add("url", link); addProperty("mimeType", "LINK") })
                        }
                    })
                })
            })
            // The submission keeps what was handed in (the answer, files and links), as the history's entry does.
            val handedIn = collection("submission_histories").last().asJsonObject.getAsJsonObject("message")
            a.getAsJsonObject("submission")?.add("content", JsonObject().apply { add("content", handedIn.get("content")); add("attachments", handedIn.get("attachments")) })
            json(JsonObject(), 201)
        }
        route("DELETE", "assignments/{assignment_id}/submissions") { call ->
            val a = where("assignments", "id" to call.params["assignment_id"]).firstOrNull() ?: return@route status(404, "no assignment")
            a.addProperty("status", "ASSIGNED"); json(JsonObject())
        }
        route("GET", "submissions/{submission_id}/histories") { call ->
            json(JsonObject().apply {
                addProperty("submissionId", call.params["submission_id"])
                add("submissionHistories", JsonArray().also { a -> where("submission_histories", "submissionId" to call.params["submission_id"]).forEach(a::add) })
            })
        }
        route("GET", "classes/{class_id}/streams") { call ->
            val (items, meta) = page(call, where("streams", "classId" to call.params["class_id"], "type" to call.query("type")))
            json(JsonObject().apply { add("streams", JsonArray().also { a -> items.forEach(a::add) }); add("total_pages", meta.get("total_pages")) })
        }
        route("GET", "streams") { call ->
            val items = where("streams", "classId" to call.query("class_id"), "type" to call.query("type"))
            val (pageItems, meta) = page(call, items)
            json(JsonObject().apply { add("data", JsonArray().also { a -> pageItems.forEach(a::add) }); add("meta", meta) })
        }
        route("GET", "streams/{stream_id}") { call ->
            val post = where("streams", "id" to call.params["stream_id"]).firstOrNull() ?: return@route status(404, "no stream")
            val room = where("classes", "id" to post.get("classId").asString).firstOrNull()
            val ward = call.user!!.getAsJsonArray("wards")?.firstOrNull { it.asJsonObject.get("userId")?.asString == room?.get("ward_id")?.asString }
            json(JsonObject().apply {
                add("stream", JsonObject().apply {
                    add("id", post.get("id")); add("classId", post.get("classId")); add("title", post.get("title"))
                    add("body", post.get("body") ?: post.get("description")); add("createdAt", post.get("created_at"))
                    add("attachments", post.get("attachments") ?: JsonArray())
                })
                add("class_name", room?.get("name"))
                add("room", JsonObject().apply { add("name", ward?.asJsonObject?.get("firstName")) })
            })
        }
        route("GET", "streams/{stream_id}/translation") { call ->
            val post = where("streams", "id" to call.params["stream_id"], "type" to call.query("type")).firstOrNull() ?: return@route status(404, "no stream")
            val translation = where("stream_translations", "streamId" to post.get("id").asString, "language" to call.query("language")).firstOrNull()
                ?: return@route status(404, "no translation")
            json(JsonObject().apply {
                add("id", post.get("id")); add("classId", post.get("classId")); add("title", translation.get("title")); add("body", translation.get("body"))
            })
        }
        route("GET", "streams/{streamId}") { call ->
            where("streams", "id" to call.params["streamId"]).firstOrNull()?.let { json(JsonObject().apply { add("data", it) }) } ?: status(404, "no stream")
        }
        route("POST", "classes/{class_id}/announcements/seen") { call ->
            val ids = call.body.getAsJsonArray("announcementIds")?.map { it.asString }.orEmpty()
            where("streams", "classId" to call.params["class_id"]).filter { it.get("id").asString in ids }.forEach { it.addProperty("seen", true) }
            pushBadges(); json(JsonObject())
        }
        route("POST", "attachments/{section}") { call ->
            val a = call.body.deepCopy().apply {
                addProperty("id", newId()); addProperty("section", call.params["section"])
                addProperty("url", url + "files/" + get("file_name")?.asString); addProperty("presigned_url", url + "uploads/" + get("file_name")?.asString)
            }
            collection("attachments").add(a); json(a, 201)
        }
        route("GET", "attachments/{section}") { call ->
            val ids = call.query("ids").orEmpty().split(',')
            json(wrap("attachments", where("attachments", "section" to call.params["section"]).filter { it.get("id").asString in ids }))
        }
        route("DELETE", "attachments/{section}") { call ->
            val ids = call.query("ids").orEmpty().split(',')
            collection("attachments").removeAll { it.asJsonObject.get("id").asString in ids }; json(JsonObject())
        }
        route("PUT", "uploads/{name}") { call ->
            // The uploaded bytes are kept with the attachment they were uploaded for.
            val a = where("attachments", "presigned_url" to url + "uploads/" + call.params["name"]).firstOrNull() ?: return@route status(404, "no attachment")
            a.addProperty("bytes", android.util.Base64.encodeToString(call.request.body.clone().readByteArray(), android.util.Base64.NO_WRAP)); json(JsonObject())
        }
        route("GET", "v1/rooms/{room_id}/forms") { call ->
            // filters: the search text, matched against the form's name.
            json(wrap("forms", where("room_forms", "roomId" to call.params["room_id"]).filter { matches(it.getAsJsonObject("attributes"), call.query("filters"), "name") }))
        }
        route("GET", "v1/forms/{form_id}") { call ->
            // Opening a form marks it seen for the user.
            where("room_forms", "id" to call.params["form_id"]).firstOrNull()?.takeIf { it.get("seen_at")?.asString.isNullOrEmpty() }
                ?.addProperty("seen_at", now())
            one(s, "room_forms", call.params["form_id"])
        }
        // The form's elements (JSON:API), with the choices they name included.
        route("GET", "v1/forms/{form_id}/elements") { call ->
            val elements = where("room_form_elements", "formId" to call.params["form_id"])
            val choices = elements.flatMap { e -> e.getAsJsonObject("relationships")?.getAsJsonObject("element_choices")?.getAsJsonArray("data")?.map { it.asJsonObject.get("id").asString }.orEmpty() }
            json(JsonObject().apply {
                addProperty("form_id", call.params["form_id"])
                add("data", JsonArray().also { a -> elements.forEach(a::add) })
                add("included", JsonArray().also { a -> choices.forEach { id -> where("room_form_choices", "id" to id).forEach(a::add) } })
            })
        }
        route("GET", "classes/{class_id}/pbis/rewards") { call -> json(where("rewards", "classId" to call.params["class_id"])) }
        route("GET", "classes/{class_id}/pbis/notes") { call -> json(where("pbis_notes", "classId" to call.params["class_id"], "roomId" to call.query("room_id").orEmpty())) }
        route("POST", "classes/{class_id}/pbis/notes") { call ->
            val note = call.body.deepCopy().apply { addProperty("id", newId()); addProperty("classId", call.params["class_id"]); addProperty("createdAt", now()) }
            collection("pbis_notes").add(note); json(note, 201)
        }
        route("GET", "classes/{class_id}/pbis/students/{student_id}") { call ->
            where("pbis_students", "classId" to call.params["class_id"], "studentId" to call.params["student_id"]).firstOrNull()
                ?.let { json(it) } ?: status(404, "no student")
        }

        // ---- chat host ----
        route("GET", "v1/classes/{class_id}/chat_threads") { call ->
            // Newest last message first, as a new message moves its thread up.
            val threads = where("chat_threads", "classId" to call.params["class_id"]).map { thread(s, it) }
                .sortedByDescending { it.getAsJsonObject("lastMessageSent")?.get("createdAt")?.asString.orEmpty() }
            val start = call.query("page_token")?.toIntOrNull() ?: 0
            val size = call.query("page_size")?.toIntOrNull() ?: 20
            json(JsonObject().apply {
                add("chatThreads", JsonArray().also { a -> threads.drop(start).take(size).forEach(a::add) })
                if (start + size < threads.size) addProperty("nextPageToken", (start + size).toString())
                add("pageInfo", JsonObject().apply { addProperty("totalItems", threads.size); addProperty("totalPages", (threads.size + size - 1) / size) })
            })
        }
        route("GET", "v1/chat_threads/{chat_thread_id}") { call ->
            where("chat_threads", "id" to call.params["chat_thread_id"]).firstOrNull()?.let { json(thread(s, it)) } ?: status(404, "no thread")
        }
        route("POST", "v1/chat_threads/find") { call ->
            // The app's FindChatThreadRequestBodyDTO names the other participants' user ids in participantIds.
            val wanted = (call.body.getAsJsonArray("participants") ?: call.body.getAsJsonArray("participantIds"))
                ?.map { if (it.isJsonObject) it.asJsonObject.get("userId").asString else it.asString }?.toSet().orEmpty()
            where("chat_threads", "classId" to call.body.get("classId")?.asString)
                .firstOrNull { t -> t.getAsJsonArray("participants").map { it.asJsonObject.get("userId").asString }.toSet() == wanted + call.user!!.get("id").asString }
                ?.let { json(thread(s, it)) } ?: status(404, "no thread")
        }
        route("POST", "v1/chat_threads") { call ->
            val t = call.body.deepCopy().apply {
                addProperty("id", newId()); addProperty("createdBy", call.user!!.get("id").asString)
                // The chosen participants (participantIds) and the creator, named from the class's attendees.
                val attendees = store.getAsJsonObject("attendees").getAsJsonObject(get("classId")?.asString ?: "").let { a -> listOf("teachers", "students").flatMap { a?.getAsJsonArray(it)?.map { p -> p.asJsonObject }.orEmpty() } }
                    .flatMap { listOf(it) + (it.getAsJsonArray("guardians")?.map { g -> g.asJsonObject }.orEmpty()) }
                val ids = getAsJsonArray("participantIds")?.map { it.asString }.orEmpty() + call.user!!.get("id").asString
                if (!has("participants")) add("participants", JsonArray().also { list ->
                    ids.distinct().forEach { id -> list.add(attendees.firstOrNull { it.get("userId").asString == id }?.deepCopy() ?: JsonObject().apply { addProperty("id", id); addProperty("userId", id) }) }
                })
                // A new thread is titled with the names of the creator's chosen participants.
                if (!has("title")) addProperty("title", getAsJsonArray("participants").map { it.asJsonObject }.filter { it.get("userId").asString != call.user!!.get("id").asString }
                    .joinToString(", ") { listOfNotNull(it.get("firstName")?.asString, it.get("lastName")?.asString).joinToString(" ") })
            }
            collection("chat_threads").add(t); json(thread(s, t), 201)
        }
        route("GET", "v1/chat_threads/{chat_thread_id}/messages") { call ->
            val all = where("messages", "chatThreadId" to call.params["chat_thread_id"])
                .filter { call.query("filter") != "flagged" || it.get("isFlagged")?.asBoolean == true }
            // The app asks UPDATE_LAST_MESSAGE_READ_AT when it shows the thread: its messages are read.
            if (call.query("updateLastMessageReadAt") in setOf("true", "UPDATE_LAST_MESSAGE_READ_AT")) all.forEach { it.addProperty("unread", false) }
                .also { readUpTo(s, call.user!!.get("id").asString, all) }.also { pushBadges() }
            val end = call.query("page_token")?.toIntOrNull() ?: all.size
            val pageItems = all.subList(maxOf(0, end - 30), end).toList()
            whileMessagesPage?.also { whileMessagesPage = null }?.invoke()
            json(JsonObject().apply {
                add("messages", JsonArray().also { a -> pageItems.forEach(a::add) })
                if (end - 30 > 0) addProperty("nextPageToken", (end - 30).toString())
                add("meta", JsonObject().apply { addProperty("totalItems", all.size); addProperty("totalPages", (all.size + 29) / 30) })
                add("participants", where("chat_threads", "id" to call.params["chat_thread_id"]).firstOrNull()?.get("participants") ?: JsonArray())
            })
        }
        route("POST", "v1/chat_threads/{chat_thread_id}/messages") { call ->
            beforeMessagePost?.also { beforeMessagePost = null }?.invoke()
            val me = call.user!!
            val message = JsonObject().apply {
                addProperty("id", newId()); addProperty("chatThreadId", call.params["chat_thread_id"]); addProperty("createdAt", now())
                add("deliveryId", call.body.get("deliveryId")); add("content", call.body.get("content") ?: call.body.get("message") ?: call.body.get("body"))
                // The app sends the ids of the files it uploaded (attachmentIds): the message carries those files.
                val uploaded = call.body.getAsJsonArray("attachmentIds")?.map { it.asString }.orEmpty()
                add("attachments", call.body.get("attachments") ?: JsonArray().also { list ->
                    where("attachments", "section" to "chat_threads").filter { it.get("id").asString in uploaded }.forEach { a ->
                        list.add(JsonObject().apply { add("id", a.get("id")); add("fileName", a.get("file_name")); add("mimeType", a.get("mime_type")); add("url", a.get("url")) })
                    }
                }); addProperty("messageType", "MESSAGE_TYPE_TEXT")
                call.body.get("association")?.let { add("association", it) }
                addProperty("isFlagged", false)
                add("createdBy", JsonObject().apply { add("userId", me.get("id")); add("firstName", me.get("first_name")); add("lastName", me.get("last_name")) })
            }
            collection("messages").add(message)
            messagePosted(message, me.get("id").asString)
            // The thread's subscribers get it on channel 1, the body wrapping the message's JSON text.
            pushMonitor(call.params["chat_thread_id"]!!, 1, JsonObject().apply { addProperty("payload", message.toString()) }.toString())
            // The class's monitor (the threads list) gets it on channel 1 of the thread's class id.
            where("chat_threads", "id" to call.params["chat_thread_id"]).firstOrNull()?.get("classId")?.asString
                ?.let { pushMonitor(it, 1, JsonObject().apply { addProperty("payload", message.toString()) }.toString()) }
            json(message, 201)
        }
        route("POST", "v1/messages/mark_as_read") { call ->
            // The app's MarkMessageAsReadRequestDTO names one message (messageId); the reader is kept as readBy.
            val ids = call.body.getAsJsonArray("messageIds")?.map { it.asString } ?: call.body.get("messageId")?.asString?.let { listOf(it) }
            where("messages", "chatThreadId" to call.body.get("chatThreadId")?.asString)
                .filter { ids == null || it.get("id").asString in ids }.onEach { it.addProperty("unread", false); it.add("readBy", call.user!!.get("id")) }
                .let { readUpTo(s, call.user!!.get("id").asString, it) }
            pushBadges(); MockResponseNoContent()
        }
        route("POST", "v1/messages/{message_id}/flag") { call ->
            val m = where("messages", "id" to call.params["message_id"]).firstOrNull() ?: return@route status(404, "no message")
            m.addProperty("isFlagged", true)
            m.add("flagDetails", call.body.deepCopy().apply {
                addProperty("id", newId()); add("messageFlagId", get("id")); addProperty("status", "MESSAGE_FLAG_STATUS_OPEN")
                addProperty("resolutionType", "RESOLUTION_TYPE_UNRESOLVED"); add("reportedBy", JsonObject().apply { add("id", call.user!!.get("id")); add("userId", call.user!!.get("id")) })
            }); json(JsonObject())
        }
        route("PATCH", "v1/message_flags/{message_flag_id}/remove") { call ->
            val m = where("messages").firstOrNull { it.getAsJsonObject("flagDetails")?.get("messageFlagId")?.asString == call.params["message_flag_id"] }
                ?: return@route status(404, "no flag")
            m.addProperty("isFlagged", false); m.remove("flagDetails"); json(JsonObject())
        }
        route("POST", "v1/messages/{message_id}/translate") { call ->
            val m = where("messages", "id" to call.params["message_id"]).firstOrNull() ?: return@route status(404, "no message")
            // The app names no language: the message's stored translation is the user's.
            val language = call.body.get("language")?.asString
            val translation = where("translations", "messageId" to m.get("id").asString).firstOrNull { language == null || it.get("language").asString == language }
            json(JsonObject().apply {
                addProperty("translatedText", translation?.get("text")?.asString ?: m.get("content")?.asString)
                addProperty("language", translation?.get("language")?.asString ?: language ?: "en")
            })
        }
        route("PATCH", "v1/chat_threads/{chat_thread_id}/participants/{participantId}") { call ->
            val t = where("chat_threads", "id" to call.params["chat_thread_id"]).firstOrNull() ?: return@route status(404, "no thread")
            // The app names the participant by the user id.
            val p = t.getAsJsonArray("participants").map { it.asJsonObject }.firstOrNull { it.get("userId").asString == call.params["participantId"] }
                ?: return@route status(404, "no participant")
            call.body.entrySet().forEach { (k, v) -> p.add(k, v) }
            // hide turns the participant's translations off; its opposite turns them on.
            call.body.get("hide")?.let { p.addProperty("translateMessages", !it.asBoolean) }
            json(p)
        }
        // A class's attendees: the app's [class_id] is the selected class's id (LocaleInterceptor, on the rooms host).
        route("GET", "v1/classes/{class_id}/attendees") { call -> store.getAsJsonObject("attendees").get(call.params["class_id"])?.let { json(it) } ?: status(404, "no class") }
        route("GET", "files/{name}", public = true) { call ->
            // A file's url, as an attachment's upload gave it: the bytes uploaded for it.
            val a = where("attachments", "url" to url + "files/" + call.params["name"]).firstOrNull { it.has("bytes") } ?: return@route status(404, "no file")
            okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", a.get("mime_type").asString)
                .setBody(okio.Buffer().write(android.util.Base64.decode(a.get("bytes").asString, android.util.Base64.NO_WRAP)))
        }

        // ---- badges host: GraphQL over HTTP (the websocket is in StubServer) ----
        // getUserBadges answers the query's selection; badges is AWSJSON, so the list is sent as text.
        route("POST", "graphql") { call ->
            val variables = call.body.getAsJsonObject("variables")
            // resetBadgeCount zeroes the class's counter of that type (sent lower case) and pushes the change.
            if (call.body.get("query")?.asString.orEmpty().startsWith("mutation resetBadgeCount")) {
                val type = variables.get("badge_type").asString.uppercase()
                where("badge_counts", "class_id" to variables.get("class_id").asString, "badge_type" to type).forEach { it.addProperty("count", 0) }
                pushBadges(type)
                return@route json(JsonObject().apply { add("data", JsonObject().apply { add("resetBadgeCount", JsonObject().apply {
                    addProperty("badge_type", type); addProperty("badges", 0); add("class_id", variables.get("class_id"))
                    add("client_id", variables.get("client_id")); add("user_id", variables.get("user_id"))
                }) }) })
            }
            // The counters of the signed-in user's classes.
            val badges = badges(call.user!!.get("id").asString)
            val userBadges = JsonObject().apply {
                addProperty("badges", badges.toString()); add("class_id", JsonNull.INSTANCE)
                add("client_id", variables?.get("client_id")); addProperty("total_badges", badges.sumOf { it.asJsonObject.get("count").asInt })
                add("user_id", variables?.get("user_id"))
            }
            json(JsonObject().apply { add("data", JsonObject().apply { add("getUserBadges", userBadges) }) })
        }
    }

    private fun StubServer.one(s: StubServer, name: String, id: String?) =
        where(name, "id" to id).firstOrNull()?.let { json(it) } ?: status(404, "no $name $id")

    /** A folder's assets and sub-folders (the root when `folderId` is null). */
    private fun folderContents(s: StubServer, folderId: String?, sectionId: String?) = JsonObject().apply {
        add("assets", JsonArray().also { a -> s.where("assets", "folder_id" to (folderId ?: "0")).forEach { a.add(asset(s, it)) } })
        add("folders", JsonArray().also { a -> s.where("folders", "parent_id" to (folderId ?: "0")).forEach(a::add) })
    }

    /** An asset as served: a file kept under the stub's own files/ path gets its absolute url. */
    private fun asset(s: StubServer, a: JsonObject) = a.deepCopy().apply {
        get("url")?.asString?.takeUnless { it.contains("://") }?.let { addProperty("url", s.url + it) }
    }

    /** A thread as the app reads it, with its last message and unread count from the stored messages. */
    private fun thread(s: StubServer, t: JsonObject) = t.deepCopy().apply {
        val messages = s.where("messages", "chatThreadId" to t.get("id").asString)
        messages.lastOrNull()?.let { add("lastMessageSent", it) }
        addProperty("unreadMessagesCount", messages.count { it.get("unread")?.asBoolean == true })
        addProperty("unreadMessages", messages.any { it.get("unread")?.asBoolean == true })
        addProperty("flaggedMessageCount", messages.count { it.get("isFlagged")?.asBoolean == true })
        addProperty("totalParticipantsCount", getAsJsonArray("participants")?.size() ?: 0)
        // A guardian is listed with their wards (the user's wards, by name).
        getAsJsonArray("participants")?.map { it.asJsonObject }?.filter { it.get("participantType")?.asString == "PARTICIPANT_TYPE_GUARDIAN" && !it.has("wards") }?.forEach { p ->
            s.where("users", "id" to p.get("userId").asString).firstOrNull()?.getAsJsonArray("wards")?.let { p.add("wards", it.deepCopy()) }
        }
    }

    /** The reader's participant of each thread of [read] keeps when it last read (its newest read message's time, epoch millis as the app reads it). */
    private fun readUpTo(s: StubServer, userId: String, read: List<JsonObject>) = read.groupBy { it.get("chatThreadId").asString }.forEach { (threadId, messages) ->
        val newest = messages.maxOf { java.time.Instant.parse(it.get("createdAt").asString).toEpochMilli() }
        s.where("chat_threads", "id" to threadId).flatMap { it.getAsJsonArray("participants").map { p -> p.asJsonObject } }
            .filter { it.get("userId").asString == userId && (it.get("lastMessageReadAt")?.asString?.toLong() ?: 0L) < newest }
            .forEach { it.addProperty("lastMessageReadAt", newest.toString()) }
    }

    @Suppress("FunctionName")
    private fun MockResponseNoContent() = okhttp3.mockwebserver.MockResponse().setResponseCode(204)

    private fun JsonArray.removeAll(test: (com.google.gson.JsonElement) -> Boolean): Boolean {
        val gone = filter(test); gone.forEach { remove(it) }; return gone.isNotEmpty()
    }
}
