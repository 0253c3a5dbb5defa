"""The invite page the app opens in its web view (ActivityPageActivity: base_url + "Extension01.aspx?uid=").

A user's invite code is their phone number (what a friend types as "yqm" when registering). The page shows the
code, the friends who registered with it and the invite poster, and links to the app's own commands:
android://share?yqm=<code>, android://saveImg?url=<poster path under base_url>, android://finish.
Table "invites": {uid, imageurl, path} (the user's poster, drawn once; placeholder art).
"""
from html import escape

from books import book, fail
from books.cars import placeholder_png


def poster(req, user):
    row = req.store.get("invites", uid=user["id"])
    if row is None:
        url = req.save_bytes(placeholder_png("#d9473f", 300, 480), "invite_%s.png" % user["id"])
        row = req.store.insert("invites", {"uid": user["id"], "imageurl": url, "path": url[len(req.base_url):]})
    return row


@book("Extension01.aspx", site="path")
def invite_page(req):
    user = req.store.get("users", id=req.get("uid"))
    if user is None:
        return fail("请先登录")
    code = user["tel"]
    friends = [u for u in req.store.rows("users", yqm=code)]
    image = poster(req, user)
    return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>邀请好友</title></head><body>"
            "<h3>邀请好友，一起租车</h3>"
            "<p>我的邀请码：<b>%s</b></p>"
            "<p>已邀请 %d 位好友</p>"
            "<img src=\"%s\" alt=\"邀请海报\">"
            "<p><a href=\"android://share?yqm=%s\">立即邀请</a> "
            "<a href=\"android://saveImg?url=%s\">保存海报</a> "
            "<a href=\"android://finish\">返回</a></p>"
            "</body></html>") % (escape(code), len(friends), escape(image["imageurl"]), escape(code),
                                 escape(image["path"]), )
