"""News books: news types, article lists and articles, the help centre's "helpful?" votes, feedback, activity pages.

Reference data: data/news.json ("types": the sections and categories of each top type; "articles": filed under a
category name; "pages": the activity pages the home banners open, served at /news/page?id=...).
Table "zans": one row per (newsid, uid): state "0" helpful, "1" not helpful (a user's vote counts once; voting
again only changes it). Table "feedbacks": {uid, comment, title, addtime}.
"""
import time
from html import escape

from books import book, fail, ok, page_of
from books.cars import ensure_samples
from store import load_reference


def now():
    return time.strftime("%Y-%m-%d %H:%M:%S")


def news():
    return load_reference("news")


def carid(req, plate):
    """The store id of the sample car with this plate ("浙AD3K57"), "" when there is none."""
    if not plate:
        return ""
    ensure_samples(req)
    car = req.store.get("cars", Lpnumber=plate[:2], Drivernumber=plate[2:])
    return car["id"] if car else ""


def row(article):
    return {"id": article["id"], "type": article["type"], "title": article["title"],
            "summury": article.get("summury", ""), "imageurl": article.get("imageurl", ""),
            "contents": article["contents"], "addtime": article["addtime"]}


@book("GetNewstype")
def get_news_type(req):
    for t in news()["types"]:
        if t["type"] == req.get("type"):
            return ok("成功", date=t["sections"], count=str(len(t["sections"])))
    return fail("暂无数据", count="0")


@book("SelectNews_List")
def select_news_list(req):
    rule = req.get("rule")
    articles = [row(a) for a in news()["articles"]
                if a["type"] == req.get("type") and (not rule or a.get("rule", "") in ("", rule))]
    articles.sort(key=lambda a: a["addtime"], reverse=True)
    items, count = page_of(articles, req.get("page"))
    if not items:
        return fail("暂无数据" if count == "0" else "没有更多数据", date=[], count=count)
    return ok("成功", date=items, count=count)


@book("SelectNews_Single")
def select_news_single(req):
    article = next((a for a in news()["articles"] if a["id"] == req.get("id")), None)
    if article is None:
        return fail("该文章不存在")
    votes = req.store.rows("zans", newsid=article["id"])
    mine = next((v["state"] for v in votes if req.get("uid") and v["uid"] == req.get("uid")), "")
    detail = dict(row(article), carid=carid(req, article.get("car", "")), zan=mine,
                  zancount=str(sum(1 for v in votes if v["state"] == "0")),
                  caicount=str(sum(1 for v in votes if v["state"] == "1")))
    return ok("成功", date=[detail])


@book("InsertZan")
def insert_zan(req):
    newsid, uid, state = req.get("newsid"), req.get("uid"), req.get("state")
    if not uid or req.store.get("users", id=uid) is None:
        return fail("请先登录")
    if not any(a["id"] == newsid for a in news()["articles"]):
        return fail("该文章不存在")
    if state not in ("0", "1"):
        return fail("参数错误")
    with req.store.lock:
        vote = req.store.get("zans", newsid=newsid, uid=uid)
        if vote is None:
            req.store.insert("zans", {"newsid": newsid, "uid": uid, "state": state, "addtime": now()})
        elif vote["state"] == state:
            return ok("您已经评价过了")
        else:
            req.store.update("zans", {"id": vote["id"]}, {"state": state, "addtime": now()})
    return ok("成功!!")


@book("Insertfeedback")
def insert_feedback(req):
    comment = req.get("comment").strip()
    if not comment:
        return fail("反馈内容不能为空")
    req.store.insert("feedbacks", {"uid": req.get("uid"), "comment": comment, "title": req.get("title"),
                                   "addtime": now()})
    return ok("反馈成功")


@book("news/page", site="path")
def activity_page(req):
    page = next((p for p in news()["pages"] if p["id"] == req.get("id")), None)
    if page is None:
        return fail("该活动不存在")
    return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>%s</title></head><body><h3>%s</h3>%s"
            "</body></html>") % (escape(page["title"]), escape(page["title"]), page["body"])
