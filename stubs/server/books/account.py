"""Account books: SMS codes, register, login (password or phone), passwords, profile fields, push client ids.

Table "users": one row per phone; "id" is the userid the app keeps.
Table "sms": every message the server would have sent (read back with GET /debug/sms?tel=...).
Table "pushes": every push the server would have sent through GeTui (read back with GET /debug/push?uid=...).
"""
import json
import re
import time

from books import book, fail, ok
from books.cars import ensure_samples
from books.wallet import give_novice_tickets

# Profile fields a user may set one at a time (UpdateMemberType's type)
MEMBER_FIELDS = ("emergency", "username", "name", "sex", "brithday", "province", "city")


def now():
    return time.strftime("%Y-%m-%d %H:%M:%S")


def profile(user):
    """The keys the app reads after a login."""
    return {
        "userid": user["id"],
        "tel": user["tel"],
        "password": user["password"],
        "name": user["name"],
        "username": user["username"],
        "sex": user["sex"],
        "emergency": user["emergency"],
        "creditnumber": user["creditnumber"],
        "brithday": birthday_text(user["brithday"]),
        "province": user["province"],
        "city": user["city"],
        "imageurl": user["imageurl"],
        "idno": user["idno"],
        "idnostate": user["idnostate"],
        "state": user["state"],
        "carstate": user["carstate"],
    }


def birthday_text(value):
    """The stored date "1990-05-01" as the profile screen reads it: "1990年05月"."""
    m = re.match(r"^(\d{4})-(\d{1,2})", value or "")
    return "%s年%02d月" % (m.group(1), int(m.group(2))) if m else (value or "")


def push(store, uid, title, contents, data, notify_type="3"):
    """Sends a pass-through message to the user's phone (alias = userid): kept in the outbox "pushes"."""
    user = store.get("users", id=uid)
    payload = json.dumps({"notifyType": notify_type, "title": title, "contents": contents, "data": data},
                         ensure_ascii=False)
    return store.insert("pushes", {"uid": str(uid), "cid": user.get("cid", "") if user else "",
                                   "payload": payload, "time": now()})


@book("Sendsms")
def send_sms(req):
    # The code is made on the phone; the server only sends it.
    tel, code = req.get("tel").strip(), req.get("code").strip()
    if not tel:
        return fail("手机号码不能为空")
    if not code:
        return fail("验证码不能为空")
    req.store.insert("sms", {"tel": tel, "code": code, "content": "您的验证码是%s，请勿泄露给他人。" % code, "time": now()})
    return ok("发送成功")


@book("User_Register")
def user_register(req):
    tel = req.get("tel").strip()
    if not tel:
        return fail("手机号码不能为空")
    with req.store.lock:
        if req.store.get("users", tel=tel):
            return fail("该手机号已注册")
        user = req.store.insert("users", {
            "tel": tel,
            "password": req.get("pwd"),
            "username": req.get("username") or tel,
            "name": "",
            "sex": "",
            "emergency": "",
            "creditnumber": "0",
            "brithday": "",
            "province": "",
            "city": "",
            "imageurl": "",
            "idno": "",
            "idnostate": "0",
            "state": "0",
            "carstate": "0",
            "moneys": "0.00",
            "cid": "",
            "yqm": req.get("yqm"),
            "regtime": now(),
        })
    give_novice_tickets(req.store, user["id"])
    return ok("注册成功", userid=user["id"])


@book("User_Login")
def user_login(req):
    # 样例车主（data/cars.json）在首次使用时入库，登录也算
    ensure_samples(req)
    user = req.store.get("users", tel=req.get("tel").strip())
    if user is None:
        return fail("该手机号未注册")
    if not user["password"] or user["password"] != req.get("pwd"):
        return fail("密码错误")
    return ok("登录成功", **profile(user))


@book("User_LoginForTel")
def user_login_for_tel(req):
    ensure_samples(req)
    user = req.store.get("users", tel=req.get("tel").strip())
    if user is None:
        return fail("该手机号未注册")
    return ok("登录成功", **profile(user))


@book("ChangePassword")
def change_password(req):
    ensure_samples(req)
    tel, password = req.get("tel").strip(), req.get("password")
    if not password:
        return fail("密码不能为空")
    if not req.store.update("users", {"tel": tel}, {"password": password}):
        return fail("该手机号未注册")
    return ok("修改成功")


@book("UpdateMemberType")
def update_member_type(req):
    field = req.get("type")
    if field not in MEMBER_FIELDS:
        return fail("不能修改该资料")
    if not req.store.update("users", {"id": req.get("uid")}, {field: req.get("value")}):
        return fail("用户不存在")
    return ok("修改成功")


@book("UpdateMember")
def update_member(req):
    uid = req.get("uid")
    if req.store.get("users", id=uid) is None:
        return fail("用户不存在")
    changes = {"province": req.get("province"), "city": req.get("city"), "brithday": req.get("brithday"),
               "sex": req.get("sex")}
    # 头像为空时保留原来的
    if req.get("picpath"):
        changes["imageurl"] = req.save_base64(req.get("picpath"))
    req.store.update("users", {"id": uid}, changes)
    return ok("修改成功", **profile(req.store.get("users", id=uid)))


@book("InsertTask")
def insert_task(req):
    uid, cid = req.get("uid"), req.get("cid").strip()
    if not cid:
        return fail("cid不能为空")
    with req.store.lock:
        if req.store.get("users", id=uid) is None:
            return fail("用户不存在")
        # 一台手机的 cid 只属于最后登录的用户
        req.store.update("users", {"cid": cid}, {"cid": ""})
        req.store.update("users", {"id": uid}, {"cid": cid})
    return ok("成功")
