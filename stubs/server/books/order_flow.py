"""Rent orders after booking: the owner accepts, start of use, extensions (relet), return and close with the owner's
income, adjustment fees, platform involvement, ratings, accidents and claims, traffic violations.

Works on orders.py's table "orders" (fields: see orders.py's docstring); its own
tables: renews, changemoneys, comments, atrisks, atriskimages. Money moves through wallet.credit/debit.
Reference data: data/comment_tags.json, data/claims.json, data/violations.json.
"""
from datetime import datetime, timedelta
from decimal import Decimal

from books import book, fail, ok, page_of
from books import orders
from books.orders import FULL, BALANCE, cancelled, finished, live, now, short_time, code_map, parse_time, busy
from books.wallet import credit, debit, money
from store import load_reference

# 平台服务费：车主收入为租金的九成（与账单明细一致）
OWNER_SHARE = Decimal("0.9")
# 续租申请15分钟内车主未处理即失效，同意后30分钟内未支付即失效
RENEW_ANSWER_MINUTES = 15
RENEW_PAY_MINUTES = 30
RENEW_FIELDS = ("RenewId", "Renewuserstate", "Renewcarstate", "RenewAddtime", "RenewConfirmationtime", "Renewtimestart",
                "Renewtimeend", "Renewcarmoney", "Renewguaranteemoney", "RenewDeductible", "RenewAllmoney")
NO_ORDER = "订单不存在"
STATE_CHANGED = "订单状态已变化，请刷新后重试"


def in_use(order):
    return order.get("carstate") == "2" and order.get("userstate") == "2"


def advance(store, order):
    """A paid order whose start time has passed is in use ("2"/"2"); answers the (updated) row."""
    if order and order.get("carstate") == "1" and order.get("userstate") == "1" \
            and datetime.strptime(order["starttime"], FULL) <= datetime.now():
        with store.lock:
            fresh = store.get("orders", id=order["id"])
            if fresh["carstate"] == "1" and fresh["userstate"] == "1":
                store.update("orders", {"id": fresh["id"]}, {"carstate": "2", "userstate": "2", "pickuptime": now()})
            order = store.get("orders", id=order["id"])
    return order


def get_order(store, orderid):
    return advance(store, store.get("orders", id=orderid))


def owner_state_code(order):
    """The owner's tabs: "0" 待处理, "1" 进行中, "4" 待评价, "2" 已完成, "3" 已取消."""
    if cancelled(order):
        return "3"
    if finished(order):
        return "2" if order.get("IsCarComment") == "1" else "4"
    if order.get("carstate") == "0":
        return "0"
    return "1"


OWNER_STATE_TEXT = {"0": "待处理", "1": "进行中", "4": "待评价", "2": "已完成", "3": "已取消"}


def owner_row(store, order):
    answer = orders.detail(store, order)
    answer["orderstate"] = OWNER_STATE_TEXT[owner_state_code(order)]
    answer["IsComment"] = order.get("IsCarComment", "0")
    return answer


def newest_first(rows):
    return sorted(rows, key=lambda o: int(o["id"]), reverse=True)


def rider_score(store, uid):
    """The mean score owners gave this renter ("5.0" when nobody rated yet)."""
    scores = [money(c.get("lastcount")) for c in store.rows("comments", type="car", touid=uid)]
    return "%.1f" % (sum(scores) / len(scores)) if scores else "5.0"


# ---------------- 车主接单 ----------------

@book("UpdateOrder")
def update_order(req):
    with req.store.lock:
        order = req.store.get("orders", id=req.get("orderid"))
        if order is None:
            return fail(NO_ORDER)
        if order["carstate"] != "0" or order["userstate"] != "0":
            return fail(STATE_CHANGED)
        req.store.update("orders", {"id": order["id"]}, {"carstate": "1", "Confirmationtime": now()})
    return ok("接单成功，等待车友支付")


@book("SelectOrder_ListForCar1")
def order_list_for_owner(req):
    """The owner's cars, each with its orders (newest first) and the counts of new and running ones."""
    uid = req.get("uid")
    cars = newest_first(req.store.rows("cars", uid=uid))
    rows, count = page_of(cars, req.get("page"))
    answer = []
    for car in rows:
        car_orders = [advance(req.store, o) for o in newest_first(req.store.rows("orders", carid=car["id"]))]
        codes = [owner_state_code(o) for o in car_orders]
        answer.append({
            "id": car["id"], "carid": car["id"], "imageurl": car.get("imageurl", ""), "Lpnumber": car.get("Lpnumber", ""),
            "Drivernumber": car.get("Drivernumber", ""), "carname": car.get("carname", ""),
            "Untreated": str(codes.count("0")), "ForIn": str(codes.count("1")),
            "orderdetail": [owner_row(req.store, o) for o in car_orders],
        })
    return ok("成功", date=answer, count=count)


@book("SelectOrder_ListForCar")
def order_list_for_car(req):
    state = req.get("state")
    car_orders = [advance(req.store, o) for o in newest_first(req.store.rows("orders", carid=req.get("carid")))]
    matching = [o for o in car_orders if owner_state_code(o) == state]
    rows, count = page_of(matching, req.get("page"))
    return ok("成功", date=[owner_row(req.store, o) for o in rows], count=count)


# ---------------- 还车、结束、平台介入 ----------------

@book("Changeorderstate")
def change_order_state(req):
    """Platform involvement, asked by the renter ("user": the owner is not there) or the owner ("car")."""
    side = req.get("type")
    if side not in ("user", "car"):
        return fail("请求类型有误")
    with req.store.lock:
        order = get_order(req.store, req.get("orderid"))
        if order is None:
            return fail(NO_ORDER)
        if order["carstate"] != "2" or order["userstate"] not in ("2", "10"):
            return fail(STATE_CHANGED)
        req.store.update("orders", {"id": order["id"]}, {
            "userstate" if side == "user" else "carstate": "3", "platformtype": side, "platformtime": now()})
    return ok("已提交，平台客服将尽快介入处理")


def rent_money(order):
    """The rent the owner earns from: car fee (extensions included) and the overtime fee."""
    return money(order.get("carmoney")) + money(order.get("overtimemoney"))


@book("DoneOrder")
def done_order(req):
    side, uid = req.get("type"), req.get("uid")
    with req.store.lock:
        order = get_order(req.store, req.get("orderid"))
        if order is None:
            return fail(NO_ORDER)
        if side == "user":
            if order["uid"] != uid:
                return fail(NO_ORDER)
            if not in_use(order):
                return fail(STATE_CHANGED)
            overtime = money(req.get("moneys"))
            payway = req.get("payway")
            if overtime > 0:
                if not payway:
                    return fail("请先支付超时费用")
                if payway == BALANCE and not debit(req.store, uid, overtime, "超时费用", order["id"]):
                    return fail("余额不足")
            req.store.update("orders", {"id": order["id"]}, {
                "userstate": "10", "returntime": now(), "overtimemoney": str(overtime), "overtimepayway": payway})
            return ok("还车成功，等待车主确认")
        if side == "car":
            if order.get("owner") != uid:
                return fail(NO_ORDER)
            if order["carstate"] != "2" or order["userstate"] != "10":
                return fail(STATE_CHANGED)
            income = (rent_money(order) * OWNER_SHARE).quantize(Decimal("0.01"))
            credit(req.store, uid, income, "订单收入", order["id"])
            if money(order.get("deposit")) > 0:
                credit(req.store, order["uid"], order.get("deposit"), "押金退还", order["id"])
            mileage = req.get("Allmileage")
            req.store.update("orders", {"id": order["id"]}, {
                "carstate": "10", "donetime": now(), "income": str(income),
                "Allmileage": mileage if money(mileage) > 0 else order.get("Allmileage", "0")})
            return ok("订单已完成，收入已转入余额")
    return fail("请求类型有误")


@book("OrderEnd")
def order_end(req):
    """The owner's bill of an order: rent earned (before the platform's tenth) and mileage."""
    order = get_order(req.store, req.get("orderid"))
    if order is None:
        return fail(NO_ORDER)
    return ok("成功", carmoney=str(rent_money(order)), Allmileage=order.get("Allmileage", "0"),
              income=order.get("income", ""))


@book("Changemoney")
def change_money(req):
    """An adjustment fee one side of an order pays the other: "user" = the renter pays the owner, "car" = back."""
    side, uid, payway = req.get("type"), req.get("uid"), req.get("payway")
    amount = money(req.get("moneys"))
    if amount <= 0:
        return fail("调账金额必须大于0元")
    if amount > 5000:
        return fail("调账不能超过5000元")
    if not payway:
        return fail("请选择支付方式")
    with req.store.lock:
        order = req.store.get("orders", id=req.get("oid"))
        if order is None or side not in ("user", "car"):
            return fail(NO_ORDER)
        payer, payee = (order["uid"], order.get("owner")) if side == "user" else (order.get("owner"), order["uid"])
        if payer != uid:
            return fail(NO_ORDER)
        if cancelled(order):
            return fail("订单已取消，无法调账")
        if payway == BALANCE and not debit(req.store, payer, amount, "调账支出", order["id"]):
            return fail("余额不足")
        credit(req.store, payee, amount, "调账收入", order["id"])
        req.store.insert("changemoneys", {"orderid": order["id"], "type": side, "uid": payer, "touid": payee,
                                          "moneys": str(amount), "contents": req.get("contents"), "payway": payway,
                                          "Lsnumber": req.get("Lsnumber"), "addtime": now()})
    return ok("调账成功")


# ---------------- 续租 ----------------

def renew_state(store, renew):
    """The request's state, expired requests turned down (no answer in 15 min, not paid 30 min after yes)."""
    limit = {"待确认": ("addtime", RENEW_ANSWER_MINUTES, "已拒绝"),
             "已确认": ("Confirmationtime", RENEW_PAY_MINUTES, "已取消")}.get(renew["state"])
    if limit and datetime.strptime(renew[limit[0]], FULL) + timedelta(minutes=limit[1]) < datetime.now():
        set_renew(store, renew, limit[2])
        return limit[2]
    return renew["state"]


def set_renew(store, renew, state, **changes):
    changes["state"] = state
    store.update("renews", {"id": renew["id"]}, changes)
    store.update("orders", {"id": renew["orderid"], "RenewId": renew["id"]},
                 {"Renewuserstate": state, "Renewcarstate": state})


@book("InsertNewOrder")
def insert_new_order(req):
    uid = req.get("uid")
    code1 = code_map(req.get("code1"))
    with req.store.lock:
        order = get_order(req.store, req.get("orderid"))
        if order is None or order["uid"] != uid:
            return fail(NO_ORDER)
        if not in_use(order):
            return fail("用车中的订单才能续租")
        pending = req.store.get("renews", id=order.get("RenewId")) if order.get("RenewId") else None
        if pending and renew_state(req.store, pending) in ("待确认", "已确认"):
            return fail("已有待处理的续租申请")
        end = parse_time(req.get("endtime"), code1.get("rentCarYear"))
        if end is None:
            return fail("请选择续租后的还车时间")
        old_end = datetime.strptime(order["endtime"], FULL)
        if end <= old_end:
            return fail("续租时间不能小于当前还车时间")
        if money(req.get("Allmoney")) <= 0:
            return fail("续租费用有误")
        if busy(req.store, order["carid"], old_end, end, skip=order["id"]):
            return fail("该时间段车辆已被预订")
        renew = req.store.insert("renews", {
            "orderid": order["id"], "uid": uid, "carid": order["carid"], "starttime": order["starttime"],
            "endtime": end.strftime(FULL), "guaranteemoney": req.get("guaranteemoney"), "carmoney": req.get("carmoney"),
            "platformmoney": req.get("platformmoney"), "Allmoney": req.get("Allmoney"), "dayprice": req.get("dayprice"),
            "daycount": req.get("daycount"), "value": req.get("value"), "code": req.get("code"),
            "code1": req.get("code1"), "state": "待确认", "addtime": now(), "Confirmationtime": "",
            "paytime": "", "payway": ""})
        # 申请页的保障费即不计免赔，平台费显示在明细的“平台费用”行
        req.store.update("orders", {"id": order["id"]}, {
            "RenewId": renew["id"], "Renewuserstate": "待确认", "Renewcarstate": "待确认", "RenewAddtime": renew["addtime"],
            "RenewConfirmationtime": "", "Renewtimestart": short_time(order["starttime"]),
            "Renewtimeend": short_time(renew["endtime"]), "Renewcarmoney": req.get("carmoney"),
            "Renewguaranteemoney": req.get("platformmoney"), "RenewDeductible": req.get("guaranteemoney"),
            "RenewAllmoney": req.get("Allmoney")})
    return ok("提交续租请求成功", RenewId=renew["id"])


def owner_renew(req):
    """The request named by newoid if it is the owner's car's; else an error reply."""
    renew = req.store.get("renews", id=req.get("newoid"))
    if renew is None or renew["carid"] != req.get("carid"):
        return None, fail("续租申请不存在")
    return renew, None


@book("AgreeOrder")
def agree_order(req):
    with req.store.lock:
        renew, error = owner_renew(req)
        if error:
            return error
        state = renew_state(req.store, renew)
        if state != "待确认":
            return fail("续租申请已%s" % ("过期" if state == "已拒绝" else "处理"))
        order = req.store.get("orders", id=renew["orderid"])
        if busy(req.store, renew["carid"], datetime.strptime(order["endtime"], FULL),
                datetime.strptime(renew["endtime"], FULL), skip=order["id"]):
            return fail("该时间段车辆已被预订")
        confirmed = now()
        set_renew(req.store, renew, "已确认", Confirmationtime=confirmed)
        req.store.update("orders", {"id": renew["orderid"]}, {"RenewConfirmationtime": confirmed})
    return ok("已同意续租，等待车友支付")


@book("RefuseOrder")
def refuse_order(req):
    with req.store.lock:
        renew, error = owner_renew(req)
        if error:
            return error
        if renew_state(req.store, renew) not in ("待确认", "已拒绝"):
            return fail("续租申请已处理")
        set_renew(req.store, renew, "已拒绝")
    return ok("已拒绝续租")


@book("CancelOrderNew")
def cancel_order_new(req):
    with req.store.lock:
        renew = req.store.get("renews", id=req.get("newoid"))
        if renew is None:
            return fail("续租申请不存在")
        if renew_state(req.store, renew) not in ("待确认", "已确认", "已取消"):
            return fail("续租申请已处理")
        set_renew(req.store, renew, "已取消")
    return ok("已取消续租")


@book("PayNewOrder")
def pay_new_order(req):
    """Pays a confirmed extension (its amount as stored); the order then ends at the new time."""
    payway = req.get("payway")
    if not payway:
        return fail("请选择支付方式")
    with req.store.lock:
        renew = req.store.get("renews", id=req.get("newoid"))
        if renew is None:
            return fail("续租申请不存在")
        state = renew_state(req.store, renew)
        if state != "已确认":
            return fail("续租申请已超时，请重新申请" if state == "已取消" else "车主尚未同意续租")
        order = req.store.get("orders", id=renew["orderid"])
        if payway == BALANCE and not debit(req.store, renew["uid"], renew["Allmoney"], "续租支付", order["id"]):
            return fail("余额不足")
        changes = {name: str(money(order.get(name)) + money(renew.get(src))) for name, src in (
            ("carmoney", "carmoney"), ("guaranteemoney", "guaranteemoney"), ("platformmoney", "platformmoney"),
            ("Allmoney", "Allmoney"))}
        changes.update({"endtime": renew["endtime"], "daycount": str(float(order.get("daycount") or 0)
                                                                      + float(renew.get("daycount") or 0))})
        if renew.get("code1"):
            changes["code"] = renew["code1"]
        req.store.update("orders", {"id": order["id"]}, changes)
        set_renew(req.store, renew, "已支付", paytime=now(), payway=payway)
    return ok("续租成功")


# ---------------- 评价 ----------------

@book("GetCommentState")
def get_comment_state(req):
    tags = load_reference("comment_tags").get(req.get("type"))
    if tags is None:
        return fail("没有该类型的评价标签")
    return ok("成功", data=tags)


@book("InsertOrderComment")
def insert_order_comment(req):
    side, uid = req.get("type"), req.get("uid")
    tags = {t["id"]: t["name"] for t in load_reference("comment_tags").get(side, [])}
    ids = [i for i in req.get("value").split(",") if i in tags]
    if not ids:
        return fail("请至少选择一个评价类型")
    if not req.get("contents").strip():
        return fail("请输入评价内容")
    flag = "IsComment" if side == "user" else "IsCarComment"
    with req.store.lock:
        order = req.store.get("orders", id=req.get("orderid"))
        if order is None or uid != (order["uid"] if side == "user" else order.get("owner")):
            return fail(NO_ORDER)
        if not finished(order):
            return fail("订单完成后才能评价")
        if order.get(flag) == "1":
            return fail("您已评价过该订单")
        row = {name: req.get(name) for name in ("type", "uid", "orderid", "contents", "other", "appearance", "drive",
                                                 "service", "personnel", "cherish", "lastcount")}
        row.update({"carid": order["carid"], "touid": order.get("owner") if side == "user" else order["uid"],
                    "value": ",".join(ids), "typename": ",".join(tags[i] for i in ids), "addtime": now()})
        req.store.insert("comments", row)
        req.store.update("orders", {"id": order["id"]}, {flag: "1"})
    return ok("评价成功")


# ---------------- 出险与理赔 ----------------

def claim_answer(store, claim):
    car = store.get("cars", id=claim["carid"]) or {}
    answer = dict(claim)
    answer.update({"carname": car.get("carname", ""), "carnumber": orders.car_number(car),
                   "carimage": car.get("imageurl", ""),
                   "Isphoto": "1" if store.get("atriskimages", aid=claim["id"]) else "0"})
    return answer


def reach_stage(store, claim, stage):
    """Moves the claim on to stage (never back) and notes when each stage was reached."""
    times = dict(claim.get("stagetimes") or {})
    for i in range(int(claim["state"]) + 1, stage + 1):
        times[str(i)] = now()
    if stage > int(claim["state"]):
        store.update("atrisks", {"id": claim["id"]}, {"state": str(stage), "stagetimes": times})


@book("InsertAtrisk")
def insert_atrisk(req):
    uid = req.get("uid")
    if not req.get("address").strip():
        return fail("请选择出险地点")
    with req.store.lock:
        order = get_order(req.store, req.get("orderid"))
        if order is None or order["uid"] != uid or order["carid"] != req.get("carid"):
            return fail(NO_ORDER)
        if not in_use(order):
            return fail("用车中的订单才能报案")
        if order.get("IsAtrisk") == "1":
            return fail("该订单已报案")
        claim = req.store.insert("atrisks", {
            "uid": uid, "orderid": order["id"], "carid": order["carid"], "address": req.get("address"),
            "Xcoordinates": req.get("Xcoordinates"), "Ycoordinates": req.get("Ycoordinates"),
            "contents": req.get("contents"), "state": "0", "addtime": now(), "stagetimes": {"0": now()},
            "moneys": "", "CommissionerTel": load_reference("claims")["CommissionerTel"]})
        req.store.update("orders", {"id": order["id"]}, {"IsAtrisk": "1"})
    return ok("已报案", Aid=claim["id"])


@book("GetAtriskList")
def get_atrisk_list(req):
    """The user's claims: state "1" the open ones, "2" the closed ones."""
    closed = req.get("state") == "2"
    last = str(len(load_reference("claims")["stages"]) - 1)
    claims = [c for c in newest_first(req.store.rows("atrisks", uid=req.get("uid"))) if (c["state"] == last) == closed]
    rows, count = page_of(claims, req.get("page"))
    return ok("成功", date=[claim_answer(req.store, c) for c in rows], count=count)


@book("GetAtriskSingle")
def get_atrisk_single(req):
    claim = req.store.get("atrisks", id=req.get("Aid"))
    if claim is None:
        return fail("出险记录不存在")
    answer = claim_answer(req.store, claim)
    times = claim.get("stagetimes") or {}
    answer["statetime"] = [{"number": str(i + 1), "content": name, "state": claim["state"], "time": times.get(str(i), "")}
                           for i, name in enumerate(load_reference("claims")["stages"])]
    return ok("成功", **answer)


@book("InsertAtrisk_Image")
def insert_atrisk_image(req):
    images = [i for i in req.get("carpic").split(",") if i.strip()]
    if not images:
        return fail("请先上传图片")
    with req.store.lock:
        claim = req.store.get("atrisks", id=req.get("Aid"))
        if claim is None:
            return fail("出险记录不存在")
        urls = [req.save_base64(i, "atrisk_%s.jpg" % claim["id"]) for i in images]
        if not all(urls):
            return fail("图片格式有误")
        for url in urls:
            req.store.insert("atriskimages", {"aid": claim["id"], "imageurl": url, "addtime": now()})
        reach_stage(req.store, claim, 1)
    return ok("上传成功")


@book("GetAtrisk_DetailImage")
def get_atrisk_detail_image(req):
    rows, count = page_of(req.store.rows("atriskimages", aid=req.get("Aid")), req.get("page"), 20)
    return ok("成功", date=rows, count=count)


@book("UpdateAtriskState")
def update_atrisk_state(req):
    """The platform's claims desk (not the app): moves a claim on to a later stage, with the amount paid out."""
    stages = load_reference("claims")["stages"]
    state = req.get("state")
    if not state.isdigit() or not 0 < int(state) < len(stages):
        return fail("理赔阶段有误")
    with req.store.lock:
        claim = req.store.get("atrisks", id=req.get("Aid"))
        if claim is None:
            return fail("出险记录不存在")
        if int(state) <= int(claim["state"]):
            return fail("理赔已在该阶段之后")
        reach_stage(req.store, claim, int(state))
        if req.get("moneys"):
            req.store.update("atrisks", {"id": claim["id"]}, {"moneys": str(money(req.get("moneys")))})
    return ok("已更新")


# ---------------- 违章 ----------------

def holder(store, car, when):
    """Who had the car at that time: the renter of a paid order covering it, else the owner."""
    for o in store.rows("orders", carid=car["id"]):
        if not cancelled(o) and o.get("userstate") != "0" \
                and datetime.strptime(o["starttime"], FULL) <= when <= datetime.strptime(o["endtime"], FULL):
            return o["uid"]
    return car.get("uid")


@book("GetIllegalList")
def get_illegal_list(req):
    """The user's violations, all cars or one (carid): state "0" not handled yet, "1" handled."""
    uid, carid, handled = req.get("uid"), req.get("carid"), req.get("state") == "1"
    found = []
    for v in load_reference("violations")["violations"]:
        if v["handled"] != handled:
            continue
        for car in req.store.rows("cars", Lpnumber=v["Lpnumber"], Drivernumber=v["Drivernumber"]):
            if (not carid or car["id"] == carid) and holder(req.store, car, datetime.strptime(v["time"], FULL)) == uid:
                found.append({"carid": car["id"], "carname": car.get("carname", ""), "carnumber": orders.car_number(car),
                              "time": v["time"], "address": v["address"], "contents": v["contents"],
                              "moneys": v["moneys"], "score": v["score"], "state": "已处理" if handled else "未处理"})
    found.sort(key=lambda v: v["time"], reverse=True)
    rows, count = page_of(found, req.get("page"))
    return ok("成功", date=rows, count=count)
