"""Account books: SMS codes, register, login (password or phone), passwords, profile fields.

Table "users": one row per phone; "id" is the userid the app keeps.
Table "sms": every message the server would have sent (read back with GET /debug/sms?tel=...).
"""
import time

from books import book, fail, ok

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
        "brithday": user["brithday"],
        "province": user["province"],
        "city": user["city"],
        "imageurl": user["imageurl"],
        "idno": user["idno"],
        "idnostate": user["idnostate"],
        "state": user["state"],
        "carstate": user["carstate"],
    }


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
            "yqm": req.get("yqm"),
            "regtime": now(),
        })
    return ok("注册成功", userid=user["id"])


@book("User_Login")
def user_login(req):
    user = req.store.get("users", tel=req.get("tel").strip())
    if user is None:
        return fail("该手机号未注册")
    if not user["password"] or user["password"] != req.get("pwd"):
        return fail("密码错误")
    return ok("登录成功", **profile(user))


@book("User_LoginForTel")
def user_login_for_tel(req):
    user = req.store.get("users", tel=req.get("tel").strip())
    if user is None:
        return fail("该手机号未注册")
    return ok("登录成功", **profile(user))


@book("ChangePassword")
def change_password(req):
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
