"""Wallet books: balance (users.moneys), account records, withdrawals, coupons (tickets), invoices.

Table "records": every change of a balance {uid, moneys (signed decimal string), type (reason), orderid, addtime}.
Other modules move money only through credit()/debit() below.
"""
import time
from decimal import Decimal, InvalidOperation, ROUND_HALF_UP

from books import book, fail, ok, page_of
from store import load_reference

CENT = Decimal("0.01")


def now():
    return time.strftime("%Y-%m-%d %H:%M:%S")


def money(value):
    """A decimal of two places from a string or number; 0 for a blank or unreadable value."""
    try:
        return Decimal(str(value).strip() or "0").quantize(CENT, ROUND_HALF_UP)
    except InvalidOperation:
        return Decimal("0.00")


def balance(store, uid):
    user = store.get("users", id=uid)
    return money(user.get("moneys", "0")) if user else None


def _move(store, uid, amount, type, orderid):
    with store.lock:
        current = balance(store, uid)
        if current is None or current + amount < 0:
            return False
        store.update("users", {"id": uid}, {"moneys": str(current + amount)})
        store.insert("records", {"uid": str(uid), "moneys": ("+" if amount >= 0 else "") + str(amount),
                                 "type": type, "orderid": str(orderid or ""), "addtime": now()})
        return True


def credit(store, uid, amount, type, orderid=""):
    """Adds amount to the user's balance and records it; False when there is no such user."""
    return _move(store, uid, abs(money(amount)), type, orderid)


def debit(store, uid, amount, type, orderid=""):
    """Takes amount from the user's balance and records it; False (nothing changed) when the balance is too small."""
    return _move(store, uid, -abs(money(amount)), type, orderid)


# ---------------- 余额与明细 ----------------

@book("GetuserMoney")
def get_user_money(req):
    current = balance(req.store, req.get("uid"))
    if current is None:
        return fail("用户不存在")
    return ok("查询成功", data=[{"moneys": str(current)}])


@book("GetRecharge")
def get_recharge(req):
    rows = sorted(req.store.rows("records", uid=req.get("uid")), key=lambda r: (r["addtime"], int(r["id"])), reverse=True)
    date, count = page_of(rows, req.get("page"))
    return ok("查询成功", date=date, count=count)


# ---------------- 提现与银行卡核验 ----------------

def luhn(number):
    total = 0
    for i, ch in enumerate(reversed(number)):
        d = int(ch) * (2 if i % 2 else 1)
        total += d - 9 if d > 9 else d
    return total % 10 == 0


def card_info(number):
    """The bank of a card number by its longest known BIN (data/bankbins.json), or None."""
    if not number.isdigit():
        return None
    found = None
    for entry in load_reference("bankbins")["bins"]:
        if number.startswith(entry["bin"]) and len(number) == entry["length"]:
            if found is None or len(entry["bin"]) > len(found["bin"]):
                found = entry
    return found


@book("bankcardsilk/query.php", site="path")
def bank_card_query(req):
    # 聚合数据的银行卡查询：按卡号查开户行
    number = req.get("num").strip()
    info = card_info(number) if luhn(number or "x") else None
    if info is None:
        return {"reason": "查询不到该银行卡信息", "result": None, "error_code": 216701}
    return {"reason": "success", "error_code": 0,
            "result": {"bank": info["bank"], "cardname": info["cardname"], "type": info["type"],
                       "kefu": info["kefu"], "cardprefixnum": info["bin"]}}


@book("verifybankcard3/query", site="path")
def bank_card_verify(req):
    # 银行卡三要素核验：卡号、姓名、身份证号与实名认证过的用户一致才算本人的卡
    idcard, realname, number = req.get("idcard").strip(), req.get("realname").strip(), req.get("bankcard").strip()
    if not (idcard and realname and number):
        return {"reason": "参数错误", "result": None, "error_code": 220801}
    owner = req.store.get("users", idno=idcard, idnostate="1")
    same = owner is not None and owner["name"] == realname and card_info(number) is not None and luhn(number)
    return {"reason": "成功", "error_code": 0,
            "result": {"realname": realname, "bankcard": number, "idcard": idcard,
                       "res": "1" if same else "2", "message": "验证成功" if same else "信息不一致"}}


@book("InsertRecharge")
def insert_recharge(req):
    uid, amount = req.get("uid"), money(req.get("moneys"))
    user = req.store.get("users", id=uid)
    if user is None:
        return fail("用户不存在")
    if user.get("idnostate") != "1":
        return fail("请先完成身份证认证")
    if amount <= 0:
        return fail("请输入正确的提现金额")
    number = req.get("number").replace(" ", "")
    if card_info(number) is None or card_info(number)["bank"] != req.get("bank"):
        return fail("银行卡信息有误")
    with req.store.lock:
        if not debit(req.store, uid, amount, req.get("type") or "余额提现"):
            return fail("提现金额超过账户余额")
        req.store.insert("withdrawals", {"uid": uid, "moneys": str(amount), "bank": req.get("bank"),
                                         "number": req.get("number"), "state": "0", "addtime": now()})
    return ok("提现申请已提交")


# ---------------- 优惠券 ----------------

def give_novice_tickets(store, uid):
    """The new-user gift: one coupon of each kind in data/coupons.json "novice", valid from now."""
    start = time.time()
    for kind in load_reference("coupons")["novice"]:
        store.insert("tickets", {
            "uid": str(uid), "title": kind["title"], "ticketname": kind["ticketname"],
            "categorytype": kind["categorytype"], "moneys": kind["moneys"], "minmoney": kind["minmoney"],
            "mindays": kind["mindays"],
            "starttime": time.strftime("%Y-%m-%d %H:%M:%S", time.localtime(start)),
            "endtime": time.strftime("%Y-%m-%d 23:59:59", time.localtime(start + kind["validdays"] * 86400)),
            "state": "未使用", "orderid": "", "usetime": ""})


def ticket_state(ticket):
    """未使用 / 已使用 / 已失效 (an unused coupon past its endtime)."""
    if ticket["state"] == "已使用":
        return "已使用"
    return "已失效" if ticket["endtime"] < now() else "未使用"


def ticket_answer(ticket):
    keys = ("id", "title", "ticketname", "categorytype", "moneys", "minmoney", "mindays", "starttime", "endtime")
    answer = {k: ticket[k] for k in keys}
    answer["state"] = ticket_state(ticket)
    return answer


def use_ticket(store, uid, ticketid, orderid):
    """Marks an unused, unexpired coupon of the user used for the order; its amount, or None."""
    with store.lock:
        ticket = store.get("tickets", id=ticketid, uid=uid)
        if ticket is None or ticket_state(ticket) != "未使用":
            return None
        store.update("tickets", {"id": ticketid}, {"state": "已使用", "orderid": str(orderid), "usetime": now()})
        return money(ticket["moneys"])


@book("GetTicket")
def get_ticket(req):
    state = req.get("state") or "未使用"
    rows = [t for t in req.store.rows("tickets", uid=req.get("uid")) if ticket_state(t) == state]
    rows.sort(key=lambda t: t["endtime"])
    return ok("查询成功", data=[ticket_answer(t) for t in rows], count=str(len(rows)))


@book("GetCanuseTicket")
def get_canuse_ticket(req):
    category, total = req.get("categorytype"), money(req.get("allmoney"))
    try:
        days = float(req.get("days") or 0)
    except ValueError:
        days = 0
    rows = [t for t in req.store.rows("tickets", uid=req.get("uid"))
            if ticket_state(t) == "未使用" and (not category or t["categorytype"] == category)
            and money(t["minmoney"]) <= total and float(t["mindays"] or 0) <= days]
    rows.sort(key=lambda t: money(t["moneys"]), reverse=True)
    return ok("查询成功", data=[ticket_answer(t) for t in rows], count=str(len(rows)))


# ---------------- 发票 ----------------

def invoiced_order_ids(store, uid):
    return {oid for inv in store.rows("invoices", uid=uid) for oid in inv["oids"]}


def invoiceable_orders(store, uid):
    """The user's done rent orders that no invoice holds yet, newest first."""
    done = invoiced_order_ids(store, uid)
    rows = [o for o in store.rows("orders", uid=uid)
            if o.get("carstate") == "10" and o.get("userstate") == "10" and o["id"] not in done]
    return sorted(rows, key=lambda o: (o.get("endtime", ""), int(o["id"])), reverse=True)


@book("Selectkp_List")
def select_kp_list(req):
    orders, count = page_of(invoiceable_orders(req.store, req.get("uid")), req.get("page"))
    date = []
    for o in orders:
        car = req.store.get("cars", id=o.get("carid")) or {}
        date.append({"id": o["id"], "carname": car.get("carname", ""), "starttime": o.get("starttime", ""),
                     "endtime": o.get("endtime", ""), "carmoney": o.get("carmoney", "0.00")})
    return ok("查询成功", date=date, count=count)


@book("Insertkp")
def insert_kp(req):
    uid, kind = req.get("uid"), req.get("type")
    # 订单号以 "1","2" 的形式传来
    oids = [o.strip().strip('"') for o in req.get("oid").split(",") if o.strip().strip('"')]
    if not req.get("companytitle").strip():
        return fail("请输入公司抬头")
    if not oids:
        return fail("没有选择行程")
    if kind == "电子发票" and "@" not in req.get("email"):
        return fail("请输入正确的邮箱地址")
    if kind == "纸质发票" and not (req.get("name").strip() and req.get("tel").strip() and req.get("address").strip()):
        return fail("请填写完整的收件信息")
    with req.store.lock:
        open_orders = {o["id"]: o for o in invoiceable_orders(req.store, uid)}
        if any(oid not in open_orders for oid in oids):
            return fail("所选行程不能开票")
        total = sum((money(open_orders[oid].get("carmoney")) for oid in oids), Decimal("0.00"))
        if total != money(req.get("moneys")):
            return fail("开票金额有误")
        req.store.insert("invoices", {
            "uid": uid, "type": kind, "companytitle": req.get("companytitle"), "moneys": str(total), "oids": oids,
            "email": req.get("email"), "name": req.get("name"), "tel": req.get("tel"), "Area": req.get("Area"),
            "address": req.get("address"), "addtime": now()})
    return ok("开票成功")
