"""Credit books: ID-card (real-name) certification through Alipay's face check, renter (车友) certification,
the credit panel (Zhima authorisation, social security, housing fund, vehicle licence, house property).

Table "certifications": one row per (uid, kind) {uid, kind, state ("1" certified; idcard "3" pending), addtime} and by
kind: idcard {name, idno, bizno, passed (0 open/1 passed/2 failed)}, rider {name, idno, starttime, Drivertype,
Drivernumber}, zhima {transaction_id, score}, shebao {name, idno}, gongjijin {numbers, idno}, xingshizheng
{Lpnumber, Cardtype, Drivingname, Dnumber, Number, Distinguishnumber, Enginenumber}, fangchanzheng {front, back}.
The certified name, ID number and states live on the users record (name, idno, idnostate, state).
"""
import base64
import hashlib
import re
import time
import uuid
from urllib.parse import parse_qsl, urlencode

from books import book, fail, ok

WEIGHTS = (7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
CHECK_CODES = "10X98765432"
DRIVE_TYPES = ("A1", "A2", "A3", "B1", "B2", "C1", "C2", "C3")


def now():
    return time.strftime("%Y-%m-%d %H:%M:%S")


def valid_idno(idno):
    """An 18-character mainland ID number: birth date and check character (GB 11643)."""
    if not re.fullmatch(r"[1-9]\d{16}[\dXx]", idno or ""):
        return False
    try:
        if time.strptime(idno[6:14], "%Y%m%d") > time.localtime():
            return False
    except ValueError:
        return False
    total = sum(int(d) * w for d, w in zip(idno[:17], WEIGHTS))
    return CHECK_CODES[total % 11] == idno[17].upper()


def certification(store, uid, kind):
    return store.get("certifications", uid=str(uid), kind=kind)


def save_certification(store, uid, kind, fields):
    """Writes the user's row of that kind (one per kind), stamped with addtime; keeps users.creditnumber current."""
    fields = dict(fields, addtime=now())
    with store.lock:
        if certification(store, uid, kind):
            store.update("certifications", {"uid": str(uid), "kind": kind}, fields)
        else:
            store.insert("certifications", dict(fields, uid=str(uid), kind=kind))
        if kind in CREDIT_POINTS or kind == "zhima":
            store.update("users", {"id": uid}, {"creditnumber": str(credit_number(store, uid))})


# 信用分：芝麻分段为底分，其余各项认证加分，最高95（与信用页的算法一致）
ZHIMA_BANDS = ((800, 95), (750, 85), (700, 75), (650, 50))
CREDIT_POINTS = {"shebao": 5, "gongjijin": 5, "xingshizheng": 10, "fangchanzheng": 20}


def credit_number(store, uid):
    zhima = certification(store, uid, "zhima")
    score = 0
    if zhima and zhima["state"] == "1":
        score = next((points for least, points in ZHIMA_BANDS if int(zhima["score"]) >= least), 0)
    for kind, points in CREDIT_POINTS.items():
        row = certification(store, uid, kind)
        if row and row["state"] == "1":
            score += points
    return min(score, 95)


def certified_user(store, uid):
    """The user record when its real name is certified, else None."""
    user = store.get("users", id=uid)
    return user if user and user.get("idnostate") == "1" else None


# ---------------- 身份证认证（支付宝刷脸） ----------------

@book("Initialization")
def initialization(req):
    uid, name, idno = req.get("uid"), req.get("name").strip(), req.get("idno").strip().upper()
    if req.store.get("users", id=uid) is None:
        return fail("用户不存在")
    if not name:
        return fail("姓名不能为空")
    if not valid_idno(idno):
        return fail("请输入正确的身份证号码")
    other = req.store.get("users", idno=idno, idnostate="1")
    if other and other["id"] != uid:
        return fail("该身份证号已被其他账号认证")
    bizno = uuid.uuid4().hex
    save_certification(req.store, uid, "idcard", {"name": name, "idno": idno, "bizno": bizno, "passed": "0", "state": "3"})
    # 支付宝刷脸认证页面（由支付宝 App 打开）
    return ok("认证初始化成功", url=req.base_url + "alipay/certify?" + urlencode({"biz_no": bizno}))


@book("alipay/certify", site="path")
def alipay_certify(req):
    # 支付宝刷脸认证（外部应用）的替身：没有人给出结果时就是未通过；passed=true 由测试自己调用时才算通过
    row = req.store.get("certifications", kind="idcard", bizno=req.get("biz_no"))
    if row is None:
        return fail("认证请求不存在")
    if req.get("passed"):
        passed = req.get("passed") == "true"
        req.store.update("certifications", {"id": row["id"]}, {"passed": "1" if passed else "2"})
        return ok("认证通过" if passed else "认证未通过")
    return ok("请完成刷脸认证", name=row["name"][:1] + "*" * (len(row["name"]) - 1))


@book("CheckSearch")
def check_search(req):
    uid, name, idno = req.get("uid"), req.get("name").strip(), req.get("idno").strip().upper()
    row = certification(req.store, uid, "idcard")
    if row is None or row["name"] != name or row["idno"] != idno:
        return fail("请先提交身份证认证")
    if row["passed"] != "1":
        return fail("身份证认证未通过" if row["passed"] == "2" else "身份证认证未完成")
    with req.store.lock:
        req.store.update("certifications", {"id": row["id"]}, {"state": "1"})
        req.store.update("users", {"id": uid}, {"name": name, "idno": idno, "idnostate": "1"})
    return ok("认证成功", name=name, idno=idno, idnostate="1")


# ---------------- 车友认证 ----------------

def rider_answer(row):
    return {k: row[k] for k in ("name", "idno", "starttime", "Drivertype", "Drivernumber", "state")}


@book("GetFirstA")
def get_first_a(req):
    row = certification(req.store, req.get("uid"), "rider")
    if row is None:
        return fail("尚未提交车友认证")
    return ok("查询成功", **rider_answer(row))


@book("CheckFirstA")
def check_first_a(req):
    # 车友认证状态：0 没有认证，1 审核成功，2 认证失败，3 审核中
    user = req.store.get("users", id=req.get("uid"))
    if user is None:
        return fail("用户不存在")
    return ok("查询成功", state=user.get("state") or "0")


@book("FirstAuthentication")
def first_authentication(req):
    uid = req.get("uid")
    user = certified_user(req.store, uid)
    if user is None:
        return fail("请先完成身份证认证")
    name, idno = req.get("name").strip(), req.get("idno").strip().upper()
    if name != user["name"] or idno != user["idno"]:
        return fail("姓名或身份证号与实名认证信息不一致")
    if req.get("Drivertype") not in DRIVE_TYPES:
        return fail("请选择准驾车型")
    try:
        first = time.strptime(req.get("starttime"), "%Y-%m-%d")
    except ValueError:
        return fail("请选择驾照初领日期")
    # 初领驾照须在年满18周岁之后，且不晚于今天
    adult = "%04d%s" % (int(idno[6:10]) + 18, idno[10:14])
    if time.strftime("%Y%m%d", first) < adult or first > time.localtime():
        return fail("驾照初领日期有误")
    if len(req.get("Drivernumber").strip()) < 12:
        return fail("请输入正确的驾照档案编号")
    with req.store.lock:
        save_certification(req.store, uid, "rider", {
            "name": name, "idno": idno, "starttime": req.get("starttime"), "Drivertype": req.get("Drivertype"),
            "Drivernumber": req.get("Drivernumber").strip(), "state": "1"})
        req.store.update("users", {"id": uid}, {"state": "1"})
    return ok("车友认证成功")


# ---------------- 信用面板 ----------------

CREDIT_KINDS = ("zhima", "shebao", "gongjijin", "xingshizheng", "fangchanzheng")


@book("SelectAuthentication")
def select_authentication(req):
    uid = req.get("uid")
    if req.store.get("users", id=uid) is None:
        return fail("用户不存在")
    answer = {}
    for kind in CREDIT_KINDS:
        row = certification(req.store, uid, kind)
        answer[kind] = row["state"] if row else "0"
    zhima = certification(req.store, uid, "zhima")
    answer["score"] = zhima["score"] if zhima and zhima["state"] == "1" else "0"
    return ok("查询成功", **answer)


@book("CheckFreedeposit")
def check_free_deposit(req):
    # 免押金客户由平台在用户记录上标记（freedeposit = "1"）
    user = req.store.get("users", id=req.get("uid"))
    if user is None:
        return fail("用户不存在")
    return ok("查询成功", state="true" if user.get("freedeposit") == "1" else "false")


# ---------------- 芝麻信用授权 ----------------

def zhima_sign(text):
    """Stands for the RSA signature of the authorisation request."""
    return hashlib.sha256(text.encode("utf-8")).hexdigest()


@book("InRsa")
def in_rsa(req):
    uid = req.get("uid")
    user = certified_user(req.store, uid)
    if user is None:
        return fail("请先完成身份证认证")
    if req.get("name") != user["name"] or req.get("idno").upper() != user["idno"]:
        return fail("姓名或身份证号与实名认证信息不一致")
    old = certification(req.store, uid, "zhima")
    # 未完成的授权请求沿用同一个 transaction_id
    transaction_id = old["transaction_id"] if old and old["transaction_id"] else uuid.uuid4().hex
    save_certification(req.store, uid, "zhima", {
        "transaction_id": transaction_id, "score": old["score"] if old else "0",
        "state": old["state"] if old and old["state"] == "1" else "0"})
    params = base64.b64encode(urlencode({
        "identity_type": "2", "cert_type": "IDENTITY_CARD", "cert_no": user["idno"], "name": user["name"],
        "transaction_id": transaction_id}).encode("utf-8")).decode("ascii")
    return ok("获取成功", param=params, sign=zhima_sign(params))


@book("getResult")
def get_result(req):
    # 芝麻授权返回的 params：transaction_id、success、zm_score（base64 编码的表单）
    uid = req.get("uid")
    row = certification(req.store, uid, "zhima")
    try:
        answer = dict(parse_qsl(base64.b64decode(req.get("param")).decode("utf-8")))
    except (ValueError, UnicodeDecodeError):
        answer = {}
    if row is None or not req.get("sign") or answer.get("transaction_id") != row["transaction_id"]:
        return fail("芝麻信用授权无效")
    if answer.get("success") != "true" or not answer.get("zm_score", "").isdigit():
        return fail("芝麻信用授权失败")
    save_certification(req.store, uid, "zhima", {"transaction_id": "", "score": answer["zm_score"], "state": "1"})
    return ok("芝麻信用授权成功", score=answer["zm_score"])


# ---------------- 其他认证（社保、公积金、行驶证、房产证） ----------------

@book("Socialsecurity")
def social_security(req):
    uid = req.get("uid")
    user = certified_user(req.store, uid)
    if user is None:
        return fail("请先完成身份证认证")
    if req.get("name").strip() != user["name"] or req.get("idno").strip().upper() != user["idno"]:
        return fail("姓名或身份证号与实名认证信息不一致")
    save_certification(req.store, uid, "shebao", {"name": user["name"], "idno": user["idno"], "state": "1"})
    return ok("社保认证成功")


@book("AccumulationFund")
def accumulation_fund(req):
    uid = req.get("uid")
    user = certified_user(req.store, uid)
    if user is None:
        return fail("请先完成身份证认证")
    if req.get("idno").strip().upper() != user["idno"]:
        return fail("身份证号与实名认证信息不一致")
    if not req.get("numbers").strip().isdigit():
        return fail("请确认公积金账号是否正确填写")
    if not req.get("password"):
        return fail("请确认密码是否正确填写")
    save_certification(req.store, uid, "gongjijin", {"numbers": req.get("numbers").strip(), "idno": user["idno"], "state": "1"})
    return ok("公积金认证成功")


@book("Drivinglicense")
def driving_license(req):
    uid = req.get("uid")
    user = certified_user(req.store, uid)
    if user is None:
        return fail("请先完成身份证认证")
    if req.get("Drivingname").strip() != user["name"]:
        return fail("行驶证所有人与实名认证信息不一致")
    if not re.fullmatch(r"[\u4e00-\u9fa5][A-Z]", req.get("Lpnumber")) or not re.fullmatch(r"[A-Z0-9]{5}", req.get("Dnumber").upper()):
        return fail("请确认车牌号是否正确填写")
    if len(req.get("Distinguishnumber")) != 17:
        return fail("请确认车辆识别码是否正确填写")
    fields = {k: req.get(k) for k in ("Lpnumber", "Cardtype", "Drivingname", "Dnumber", "Number",
                                      "Distinguishnumber", "Enginenumber")}
    save_certification(req.store, uid, "xingshizheng", dict(fields, state="1"))
    return ok("行驶证认证成功")


@book("CheckDrivinglicense")
def check_driving_license(req):
    row = certification(req.store, req.get("uid"), "xingshizheng")
    return ok("查询成功", state=row["state"] if row else "0")


def is_image(text):
    """A base64 JPEG or PNG, as the app sends photos."""
    try:
        data = base64.b64decode(text or "", validate=False)
    except ValueError:
        return False
    return data.startswith(b"\xff\xd8") or data.startswith(b"\x89PNG")


@book("Certificate")
def certificate(req):
    uid = req.get("uid")
    if certified_user(req.store, uid) is None:
        return fail("请先完成身份证认证")
    if not (is_image(req.get("front")) and is_image(req.get("back"))):
        return fail("请先上传照片")
    front, back = req.save_base64(req.get("front")), req.save_base64(req.get("back"))
    save_certification(req.store, uid, "fangchanzheng", {"front": front, "back": back, "state": "1"})
    return ok("房产证认证成功")
