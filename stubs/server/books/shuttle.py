"""Shuttle books (接送机/站, ATweb.aspx): car classes and fares, rider orders, grabbing, the driver's trip, payments,
cancelling and ratings; plus the per-car shuttle settings on WebJson.aspx (UpdateAutomaticForAt,
CharteredserviceSingle).

Table "atorders": {uid (rider), type (TYPES), Shift (flight/train no.), Fromtime, Totime (pickup time),
flightArriveTime, Todep, Tocity, Toaddress, startlat/startlon/endlat/endlon, usename, usetel (who rides), cartype,
chosetype (fare level), Estimatedprice, Estimateddistance, ispay1, remark, Startingprice, startkilometre,
startovermoney (the level's fare), firstmoney (prepayment), allmoney (fare), Longmoney = remoteMoney, waitmoney,
waittime, nightmoney, distance, nowkilometre, kilometretime, payway, paytime, paystate ("0" awaiting the platform's
notify, "1" prepaid), paymoney, payticketid, Demoney (coupon), ticketid, finalpayway, finalmoney, carid, caruid
(driver), Grabtime, Standbytime, Incartime, Arrtime, Donetime, Canceltime, CancelReason, canceltype, cancelmoney,
cancelpayway, userstate/carstate (待接单 → 待付款 → 待出发 → (carstate 待开始: at pickup) → 行程中 → 待支付 →
待评价 → 已完成 (rated), or 已取消), addtime}.
Table "atcomments": {orderid, uid (writer), type ("car": rider rates driver, "user": driver rates rider), contents,
other, personnel, lastcount (score 1-5), value (tag ids), addtime}.
cars field AutomaticForAt: "1" the car takes fitting new orders by itself (auto_grab).
Reference data: data/shuttle_cars.json (classes, levels, fares), data/shuttle_comment_tags.json.
"""
import time
from decimal import Decimal

from books import book, fail, ok, page_of
from books.account import push
from books.wallet import credit, debit, money, use_ticket
from store import load_reference

BALANCE = "余额"
TYPES = ("接机", "送机", "接站", "送站", "预约")
AIRPORT = ("接机", "送机")
APPROVED = "审核已通过"
NO_ORDER = "订单不存在"
# 司机在出发前后的状态；行程开始前可以取消
BEFORE_TRIP = ("待接单", "待付款", "待出发")
DRIVER_BUSY = ("待付款", "待出发", "待开始", "行程中")
PAY_MINUTES = 10


def now():
    return time.strftime("%Y-%m-%d %H:%M:%S")


def parse_time(text):
    for pattern in ("%Y-%m-%d %H:%M:%S", "%Y-%m-%d %H:%M", "%Y-%m-%d"):
        try:
            return time.mktime(time.strptime(str(text).strip(), pattern))
        except ValueError:
            pass
    return None


def fares():
    return load_reference("shuttle_cars")


def levels():
    """Every level with the name of its class."""
    for cls in fares()["classes"]:
        for level in cls["levels"]:
            yield cls["name"], level


def find_level(name):
    """The level of that carname, or the first level of the class of that name."""
    for cls, level in levels():
        if level["carname"] == name:
            return cls, level
    for cls, level in levels():
        if cls == name:
            return cls, level
    return None, None


def fare_of(level, order_type):
    return level["airport" if order_type in AIRPORT else "station"]


def seats(car):
    digits = "".join(ch for ch in str(car.get("Dnumber", "")) if ch.isdigit())
    return int(digits) if digits else 0


def fits(car, order):
    """The car may take the order: enough seats for the level the rider picked."""
    _, level = find_level(order.get("chosetype", ""))
    return level is not None and seats(car) >= int(level["seats"])


def serving(car):
    """An approved car whose owner opened its shuttle service (SetupCar type 2, owner_cars.py)."""
    return car.get("Checkstate") == APPROVED and car.get("Shuttlestate") == "1"


def approved_cars(store, uid):
    """The user's cars that serve shuttles."""
    return sorted([c for c in store.rows("cars", uid=uid) if serving(c)], key=lambda c: int(c["id"]))


def user_name(user):
    if not user:
        return ""
    return user.get("name") or user.get("username") or user.get("tel", "")


def mean_score(rows):
    scores = []
    for r in rows:
        try:
            scores.append(float(r.get("lastcount")))
        except (TypeError, ValueError):
            pass
    return "%.1f" % (sum(scores) / len(scores)) if scores else "5.0"


def rider_score(store, uid):
    """The rider's rating: what drivers gave on the rider's orders."""
    ids = {o["id"] for o in store.rows("atorders", uid=uid)}
    return mean_score([c for c in store.rows("atcomments", type="user") if c["orderid"] in ids])


def car_score(store, carid):
    """The driver's rating for the car: what riders gave on its orders."""
    ids = {o["id"] for o in store.rows("atorders", carid=carid)}
    return mean_score([c for c in store.rows("atcomments", type="car") if c["orderid"] in ids])


def passenger(store, order):
    """Name and phone of who rides, as the driver sees them."""
    rider = store.get("users", id=order["uid"])
    name = order.get("usename", "")
    if name in ("", "自己"):
        name = user_name(rider)
    return name, order.get("usetel") or (rider or {}).get("tel", ""), (rider or {}).get("imageurl", "")


def set_states(store, order, state, **changes):
    changes.update(userstate=state, carstate=state)
    store.update("atorders", {"id": order["id"]}, changes)
    push_state(store, store.get("atorders", id=order["id"]))


def push_state(store, order):
    """Tells both sides' phones (rider "2", driver "1") that the order changed state (account.py's push outbox)."""
    data = {"UserState": order["userstate"], "CarState": order["carstate"], "carId": order.get("carid", ""),
            "orderId": order["id"]}
    for side, uid, state in (("2", order["uid"], order["userstate"]), ("1", order.get("caruid"), order["carstate"])):
        if uid:
            push(store, uid, "订单状态更新", "您的%s订单%s" % (order["type"], state), dict(data, type=side))


def push_new_order(store, order):
    """Offers a new order to the phones of the owners whose car may take it."""
    for car in sorted(store.rows("cars"), key=lambda c: int(c["id"])):
        if serving(car) and car.get("uid") != order["uid"] and fits(car, order):
            push(store, car["uid"], "新的%s订单" % order["type"], "%s → %s" % (order["Todep"], order["Toaddress"]),
                 {"type": "1", "UserState": order["userstate"], "CarState": order["carstate"], "carId": car["id"],
                  "orderId": order["id"]})


def get_order(req, name="atid"):
    return req.store.get("atorders", id=req.get(name))


def income(order):
    """What the driver earns from a finished trip (the fare with waiting fee and coupon, less the platform's share)."""
    total = money(order.get("allmoney")) + money(order.get("waitmoney")) + money(order.get("Demoney"))
    return money(total * (1 - Decimal(fares()["platformrate"])))


# ---------------- car classes and fares ----------------

@book("SelectCarListnew", site="ATweb")
def select_car_list(req):
    # the charter form (CharterCarActivity) asks for the classes without a type
    if req.get("type") and req.get("type") not in TYPES:
        return fail("请选择接送类型")
    date = []
    for cls in fares()["classes"]:
        carlist = []
        for level in cls["levels"]:
            fare = fare_of(level, req.get("type"))
            carlist.append({"carname": level["carname"], "imageurl": level["imageurl"], "seats": str(level["seats"]),
                            "money": fare["money"], "kilometre": fare["kilometre"], "minmoney": fare["minmoney"]})
        date.append({"name": cls["name"], "carlist": carlist})
    return ok("成功", date=date, count=str(len(date)))


@book("GetRuleSingle", site="ATweb")
def get_rule_single(req):
    date = []
    for cls, level in levels():
        date.append({"name": level["carname"], "cartype": cls, "imageurl": level["imageurl"],
                     "Airportmoney": level["airport"]["money"], "Airportkilometre": level["airport"]["kilometre"],
                     "Airportdetailmoney": level["airport"]["minmoney"],
                     "Trainstationmoney": level["station"]["money"],
                     "Trainstationkilometre": level["station"]["kilometre"],
                     "Trainstationdetailmoney": level["station"]["minmoney"]})
    return ok("成功", date=date, count=str(len(date)))


# ---------------- rider: booking ----------------

def auto_grab(store, order):
    """A car whose owner lets it accept shuttle orders by itself takes the new order."""
    for car in sorted(store.rows("cars", AutomaticForAt="1"), key=lambda c: int(c["id"])):
        if serving(car) and car.get("uid") != order["uid"] and fits(car, order):
            set_states(store, order, "待付款", carid=car["id"], caruid=car["uid"], Grabtime=now())
            return


def insert_order(req, longmoney, chosetype):
    uid = req.get("uid")
    if not req.store.get("users", id=uid):
        return fail("用户不存在")
    order_type = req.get("type")
    if order_type not in TYPES:
        return fail("请选择接送类型")
    if order_type == "接机" and not req.get("shift").strip():
        return fail("请输入航班号")
    if parse_time(req.get("totime")) is None:
        return fail("请选择用车时间")
    if not req.get("todep").strip() or not req.get("toaddress").strip():
        return fail("请选择出发地和目的地")
    if not req.get("usetel").strip():
        return fail("请选择乘车人")
    cls, level = find_level(chosetype)
    if level is None:
        return fail("请选择车型")
    for name in ("startlat", "startlon", "endlat", "endlon"):
        try:
            float(req.get(name))
        except ValueError:
            return fail("请选择出发地和目的地")
    fare = fare_of(level, order_type)
    order = {
        "uid": uid, "type": order_type, "Shift": req.get("shift").strip().upper(), "Fromtime": req.get("fromtime"),
        "Totime": req.get("totime"), "flightArriveTime": req.get("flightArriveTime"), "Todep": req.get("todep"),
        "Tocity": req.get("tocity"), "Toaddress": req.get("toaddress"), "usename": req.get("usename"),
        "usetel": req.get("usetel"), "cartype": req.get("cartype") or cls, "chosetype": chosetype,
        "startlat": req.get("startlat"), "startlon": req.get("startlon"), "endlat": req.get("endlat"),
        "endlon": req.get("endlon"), "Estimatedprice": str(money(req.get("Estimatedprice"))),
        "Estimateddistance": req.get("Estimateddistance"), "ispay1": req.get("ispay1"), "remark": req.get("remark"),
        "firstmoney": str(money(req.get("firstmoney"))), "allmoney": str(money(req.get("allmoney"))),
        "Longmoney": str(money(longmoney)), "remoteMoney": str(money(longmoney)),
        "Startingprice": fare["money"], "startkilometre": fare["kilometre"], "startovermoney": fare["minmoney"],
        "payway": "", "paytime": "", "paystate": "", "Demoney": "0.00", "ticketid": "",
        "waitmoney": "0.00", "waittime": "0", "nightmoney": "0.00", "distance": "", "nowkilometre": "",
        "carid": "", "caruid": "", "Grabtime": "", "Standbytime": "", "Incartime": "", "Arrtime": "",
        "Donetime": "", "Canceltime": "", "CancelReason": "", "canceltype": "", "cancelmoney": "0.00",
        "userstate": "待接单", "carstate": "待接单", "addtime": now(),
    }
    with req.store.lock:
        order = req.store.insert("atorders", order)
        # 旧流程（InsertATorder）下单时就付了预付款
        if req.get("payway"):
            error = pay_first(req.store, order, req.get("firstmoney"), req.get("payway"), req.get("ticketid"))
            if error:
                req.store.delete("atorders", id=order["id"])
                return fail(error)
            order = req.store.get("atorders", id=order["id"])
        auto_grab(req.store, order)
        order = req.store.get("atorders", id=order["id"])
        if order["carstate"] == "待接单":
            push_new_order(req.store, order)
    return ok("下单成功", atid=order["id"])


@book("InsertATordernew1", site="ATweb")
def insert_at_order_new1(req):
    return insert_order(req, req.get("Longmoney"), req.get("chosetype"))


@book("InsertATorder", site="ATweb")
def insert_at_order(req):
    return insert_order(req, "0", req.get("cartype"))


@book("CheckState", site="ATweb")
def check_state(req):
    order = get_order(req)
    if order is None:
        return fail(NO_ORDER)
    describe = {"待接单": "系统派发中", "待付款": "司机已接单，请支付预付款", "待出发": "司机已接单",
                "已取消": "订单已取消"}.get(order["userstate"], order["userstate"])
    return ok(describe, type=order["type"], userstate=order["userstate"], carstate=order["carstate"])


# ---------------- order details and lists ----------------

def tags_of(kind, ids):
    wanted = [i for i in str(ids or "").split(",") if i]
    return [t for t in load_reference("shuttle_comment_tags").get(kind, []) if t["id"] in wanted]


def order_answer(store, order):
    answer = {k: v for k, v in order.items()}
    car = store.get("cars", id=order["carid"]) if order.get("carid") else None
    driver = store.get("users", id=order["caruid"]) if order.get("caruid") else None
    rider = store.get("users", id=order["uid"])
    name, tel, image = passenger(store, order)
    mine = store.get("atcomments", orderid=order["id"], type="car")
    answer.update({
        "atid": order["id"], "shift": order.get("Shift", ""), "totime": order.get("Totime", ""),
        "state": order["userstate"],
        "chepai": (car.get("Lpnumber", "") + car.get("Drivernumber", "")) if car else "",
        "carname": car.get("carname", "") if car else "", "carimageurl": car.get("imageurl", "") if car else "",
        "carusername": user_name(driver), "cartel": (driver or {}).get("tel", ""),
        "carmemberimageurl": (driver or {}).get("imageurl", ""),
        "carevaluate": car_score(store, car["id"]) if car else "5.0",
        "username": name, "usertel": tel, "usermemberimageurl": image, "userimage": image,
        "userevaluate": rider_score(store, order["uid"]) if rider else "5.0",
        "ticketlist": [{"ticketid": order["ticketid"], "ticketmoney": order["Demoney"]}]
        if money(order.get("Demoney")) > 0 else [],
        "evaluateForuserThis": mine["lastcount"] if mine else "0.0",
        "userevaluatecomment": tags_of("user", mine["value"]) if mine else [],
    })
    return answer


@book("GetOrderSingle", site="ATweb")
def get_order_single(req):
    order = get_order(req, "id")
    if order is None:
        return fail(NO_ORDER)
    return ok("成功", **order_answer(req.store, order))


@book("GetOrderListForuser", site="ATweb")
def get_order_list_for_user(req):
    rows = sorted(req.store.rows("atorders", uid=req.get("uid")), key=lambda o: int(o["id"]), reverse=True)
    page, count = page_of(rows, req.get("page"))
    date = []
    for order in page:
        a = order_answer(req.store, order)
        date.append({k: a[k] for k in ("id", "type", "state", "shift", "Todep", "Toaddress", "Totime", "carid",
                                       "carimageurl", "carname", "carusername", "chepai")})
        date[-1]["memberimageurl"] = a["carmemberimageurl"]
    return ok("成功", date=date, count=count)


# ---------------- rider: paying ----------------

def pay_first(store, order, paymoney, payway, ticketid):
    """The prepayment: from the balance at once; by a payment platform it waits for the platform's notify
    (Updatepaystate). Answers an error text or None."""
    if not payway:
        return "请选择支付方式"
    amount = money(paymoney)
    if amount < 0:
        return "支付金额有误"
    if ticketid:
        ticket = store.get("tickets", id=ticketid, uid=order["uid"])
        if ticket is None or ticket.get("state") != "未使用" or ticket.get("endtime", "") < now():
            return "优惠券不可用"
    if payway != BALANCE:
        store.update("atorders", {"id": order["id"]}, {"payway": payway, "paystate": "0", "paymoney": str(amount),
                                                       "payticketid": ticketid or ""})
        return None
    if not debit(store, order["uid"], amount, "接送机预付款", order["id"]):
        return "余额不足"
    prepaid(store, order, amount, payway, ticketid)
    return None


def prepaid(store, order, amount, payway, ticketid):
    coupon = use_ticket(store, order["uid"], ticketid, order["id"]) if ticketid else None
    changes = {"firstmoney": str(amount), "payway": payway, "paytime": now(), "paystate": "1",
               "Demoney": str(coupon or Decimal("0.00")), "ticketid": ticketid if coupon is not None else ""}
    if order["userstate"] == "待付款":
        set_states(store, order, "待出发", **changes)
    else:
        store.update("atorders", {"id": order["id"]}, changes)


@book("PayOrder", site="ATweb")
def pay_order(req):
    with req.store.lock:
        order = get_order(req)
        if order is None or order["uid"] != req.get("uid"):
            return fail(NO_ORDER)
        if order["userstate"] != "待付款":
            return fail("订单状态已变化，无法支付")
        error = pay_first(req.store, order, req.get("paymoney"), req.get("payway"), req.get("ticketid"))
    return fail(error) if error else ok("支付成功" if req.get("payway") == BALANCE else "请完成支付")


@book("Updatepaystate", site="ATweb")
def update_pay_state(req):
    """The payment platform's notify: the prepayment it took for the order has arrived."""
    with req.store.lock:
        order = get_order(req)
        if order is None:
            return fail(NO_ORDER)
        if order.get("paystate") != "0":
            return fail("没有待确认的支付")
        if order["userstate"] not in ("待接单", "待付款"):
            return fail("订单状态已变化，无法支付")
        prepaid(req.store, order, money(order.get("paymoney")), order["payway"], order.get("payticketid"))
    return ok("支付成功")


@book("UpdateGrabDoneForuser", site="ATweb")
def update_grab_done_for_user(req):
    """The rider pays the rest of the fare; the driver earns the trip."""
    payway, amount = req.get("payway"), money(req.get("paymoney"))
    with req.store.lock:
        order = get_order(req)
        if order is None:
            return fail(NO_ORDER)
        if order["userstate"] != "待支付":
            return fail("订单状态已变化，无法支付")
        if not payway:
            return fail("请选择支付方式")
        if amount > 0 and payway == BALANCE and not debit(req.store, order["uid"], amount, "接送机尾款", order["id"]):
            return fail("余额不足")
        if amount < 0:
            credit(req.store, order["uid"], -amount, "订单退款", order["id"])
        credit(req.store, order["caruid"], income(order), "接送机收入", order["id"])
        set_states(req.store, order, "待评价", finalpayway=payway, finalmoney=str(amount), Donetime=now())
    return ok("支付成功")


# ---------------- cancelling ----------------

@book("CancelOrder", site="ATweb")
def cancel_order(req):
    side, uid, payway, fee = req.get("type"), req.get("uid"), req.get("payway"), money(req.get("moneys"))
    with req.store.lock:
        order = get_order(req)
        if order is None:
            return fail(NO_ORDER)
        if order["userstate"] == "已取消":
            return fail("订单已取消")
        if order["userstate"] not in BEFORE_TRIP or order["carstate"] not in BEFORE_TRIP + ("待开始",):
            return fail("行程已开始，不能取消")
        grabbed = parse_time(order.get("Grabtime"))
        # 司机端在车友超时未付预付款时替车友取消
        overdue = order["userstate"] == "待付款" and grabbed is not None and time.time() >= grabbed + PAY_MINUTES * 60
        if side == "user" and not (uid == order["uid"] or (uid == order["caruid"] and overdue)):
            return fail("无权取消该订单")
        if side == "car" and (not order["caruid"] or uid != order["caruid"]):
            return fail("无权取消该订单")
        if side not in ("user", "car"):
            return fail("参数错误")
        if fee > 0:
            if payway == BALANCE and not debit(req.store, uid, fee, "取消费用", order["id"]):
                return fail("余额不足")
            other = order["caruid"] if side == "user" else order["uid"]
            if other:
                credit(req.store, other, fee, "取消补偿", order["id"])
        if order.get("paystate") == "1":
            credit(req.store, order["uid"], money(order.get("firstmoney")), "订单退款", order["id"])
        set_states(req.store, order, "已取消", Canceltime=now(), canceltype=side, cancelmoney=str(fee),
                   cancelpayway=payway)
    return ok("取消成功")


@book("InsertCancelReson", site="ATweb")
def insert_cancel_reason(req):
    reason = req.get("name").strip()
    if not reason:
        return fail("请选择取消原因")
    with req.store.lock:
        order = get_order(req, "oid")
        if order is None:
            return fail(NO_ORDER)
        if order["userstate"] != "已取消":
            return fail("订单未取消")
        if req.get("uid") not in (order["uid"], order["caruid"]):
            return fail("无权操作该订单")
        req.store.update("atorders", {"id": order["id"]}, {"CancelReason": reason})
    return ok("提交成功")


# ---------------- ratings ----------------

@book("GetCommentState", site="ATweb")
def get_comment_state(req):
    tags = load_reference("shuttle_comment_tags").get(req.get("type").strip())
    if tags is None:
        return fail("参数错误")
    return ok("成功", data=tags, count=str(len(tags)))


@book("InsertOrderComment", site="ATweb")
def insert_order_comment(req):
    side, uid = req.get("type"), req.get("uid")
    try:
        score = float(req.get("lastcount"))
    except ValueError:
        score = 0
    if not 1 <= score <= 5:
        return fail("请为本次行程打分")
    with req.store.lock:
        order = get_order(req, "orderid")
        if order is None:
            return fail(NO_ORDER)
        # car：车友评价司机；user：司机评价车友
        writer, state = {"car": ("uid", "userstate"), "user": ("caruid", "carstate")}.get(side, (None, None))
        if writer is None or order[writer] != uid:
            return fail("无权评价该订单")
        if req.store.get("atcomments", orderid=order["id"], type=side):
            return fail("您已评价过该订单")
        if order[state] != "待评价":
            return fail("订单还不能评价")
        req.store.insert("atcomments", {
            "orderid": order["id"], "uid": uid, "type": side, "contents": req.get("contents"),
            "other": req.get("other"), "personnel": req.get("personnel"), "lastcount": "%.1f" % score,
            "value": req.get("value"), "addtime": now()})
        req.store.update("atorders", {"id": order["id"]}, {state: "已完成"})
    return ok("评价成功")


# ---------------- driver: cars and grabbing ----------------

def car_head(car):
    return {"carid": car["id"], "carname": car.get("carname", ""), "imageurl": car.get("imageurl", ""),
            "Lpnumber": car.get("Lpnumber", ""), "Drivernumber": car.get("Drivernumber", ""),
            "AutomaticForAt": car.get("AutomaticForAt", "0")}


def open_orders(store, car):
    rows = [o for o in store.rows("atorders", userstate="待接单") if o["uid"] != car.get("uid") and fits(car, o)]
    return sorted(rows, key=lambda o: (parse_time(o["Totime"]) or 0, int(o["id"])))


@book("Getcarlist", site="ATweb")
def get_car_list(req):
    rows, count = page_of(approved_cars(req.store, req.get("uid")), req.get("page"))
    return ok("成功", date=[car_head(c) for c in rows], count=count)


@book("GrabListnew1", site="ATweb")
def grab_list(req):
    uid, carid = req.get("uid"), req.get("carid")
    cars = [c for c in approved_cars(req.store, uid) if not carid or c["id"] == carid]
    if not cars:
        return ok("没有符合接送服务的车辆", cardate={}, date=[], count="0")
    car = cars[0]
    rows, count = page_of(open_orders(req.store, car), req.get("page"))
    date = []
    for order in rows:
        name, _, image = passenger(req.store, order)
        date.append({"id": order["id"], "type": order["type"], "shift": order["Shift"], "Todep": order["Todep"],
                     "Toaddress": order["Toaddress"], "Totime": order["Totime"],
                     "Estimatedprice": order["Estimatedprice"], "name": name, "imageurl": image,
                     "evaluateForAT": rider_score(req.store, order["uid"])})
    return ok("成功", cardate=car_head(car), date=date, count=count)


@book("GetGrabSingle", site="ATweb")
def get_grab_single(req):
    order = get_order(req, "oid")
    if order is None:
        return fail(NO_ORDER)
    if order["userstate"] == "已取消":
        return fail("订单已取消")
    if order["userstate"] != "待接单":
        return fail("该订单已被抢")
    cars = [c for c in approved_cars(req.store, req.get("uid")) if fits(c, order)]
    if not cars:
        return fail("没有符合接送服务的车辆")
    name, _, image = passenger(req.store, order)
    return ok("成功", carid=cars[0]["id"], carname=cars[0].get("carname", ""), usermemberimageurl=image,
              username=name, userevaluate=rider_score(req.store, order["uid"]), cartype=order["cartype"],
              totime=order["Totime"], type=order["type"], atid=order["id"], **{"from": order["Todep"],
                                                                                "end": order["Toaddress"]})


@book("InsertGrab", site="ATweb")
def insert_grab(req):
    with req.store.lock:
        car = req.store.get("cars", id=req.get("carid"))
        if car is None or car.get("Checkstate") != APPROVED:
            return fail("车辆未通过审核，不能抢单")
        if car.get("Shuttlestate") != "1":
            return fail("车辆未开通接送服务")
        order = get_order(req)
        if order is None:
            return fail(NO_ORDER)
        if order["userstate"] == "已取消":
            return fail("订单已取消")
        if order["userstate"] != "待接单":
            return fail("该订单已被抢")
        if order["uid"] == car.get("uid"):
            return fail("不能抢自己的订单")
        if not fits(car, order):
            return fail("车辆不符合该订单的车型要求")
        state = "待出发" if order.get("paystate") == "1" else "待付款"
        set_states(req.store, order, state, carid=car["id"], caruid=car["uid"], Grabtime=now())
    return ok("抢单成功")


@book("GetOrderListForcar", site="ATweb")
def get_order_list_for_car(req):
    cars, count = page_of(approved_cars(req.store, req.get("uid")), req.get("page"))
    date = []
    for car in cars:
        orders = sorted(req.store.rows("atorders", carid=car["id"]), key=lambda o: int(o["id"]), reverse=True)
        unfinished = []
        for order in open_orders(req.store, car):
            name, _, image = passenger(req.store, order)
            unfinished.append({"atid": order["id"], "username": name, "userimage": image})
        row = car_head(car)
        row.update(Unfinished=unfinished, orderdetail=[
            {"atid": o["id"], "attype": o["type"], "shift": o["Shift"], "Totime": o["Totime"], "state": o["carstate"],
             "userimage": passenger(req.store, o)[2]} for o in orders])
        date.append(row)
    return ok("成功", date=date, count=count)


@book("moreorderlist_car", site="ATweb")
def more_order_list_car(req):
    rows = sorted(req.store.rows("atorders", carid=req.get("carid")), key=lambda o: int(o["id"]), reverse=True)
    page, count = page_of(rows, req.get("page"))
    date = []
    for o in page:
        name, _, image = passenger(req.store, o)
        date.append({"atid": o["id"], "attype": o["type"], "shift": o["Shift"], "Totime": o["Totime"],
                     "Todep": o["Todep"], "Toaddress": o["Toaddress"], "state": o["carstate"], "userimage": image,
                     "username": name, "userevaluate": rider_score(req.store, o["uid"])})
    return ok("成功", date=date, count=count)


# ---------------- driver: the trip ----------------

def arrived_at_pickup(req):
    with req.store.lock:
        order = get_order(req)
        if order is None:
            return fail(NO_ORDER)
        if order["carstate"] == "待开始":
            return ok("已到达上车地点")
        if order["carstate"] != "待出发":
            return fail("订单状态已变化")
        req.store.update("atorders", {"id": order["id"]}, {"carstate": "待开始", "Standbytime": now()})
        push_state(req.store, req.store.get("atorders", id=order["id"]))
    return ok("已到达上车地点")


@book("UpdateATordernew1", site="ATweb")
def update_at_order_new1(req):
    return arrived_at_pickup(req)


@book("UpdateGrabstandby", site="ATweb")
def update_grab_standby(req):
    return arrived_at_pickup(req)


@book("UpdateGrabonroad", site="ATweb")
def update_grab_on_road(req):
    with req.store.lock:
        order = get_order(req)
        if order is None:
            return fail(NO_ORDER)
        if order["carstate"] not in ("待出发", "待开始") or order["userstate"] != "待出发":
            return fail("订单状态已变化")
        set_states(req.store, order, "行程中", Incartime=now(), waitmoney=str(money(req.get("waitmoney"))),
                   waittime=req.get("waittime") or "0", nowkilometre="0")
    return ok("行程开始")


@book("Updatekilometre", site="ATweb")
def update_kilometre(req):
    with req.store.lock:
        order = get_order(req)
        if order is None:
            return fail(NO_ORDER)
        if order["carstate"] != "行程中":
            return fail("行程未开始")
        try:
            kilometre = float(req.get("kilometre"))
        except ValueError:
            return fail("里程有误")
        # 轨迹上报可能先后到达，已行驶里程只增不减
        if kilometre >= float(order.get("nowkilometre") or 0):
            req.store.update("atorders", {"id": order["id"]},
                             {"nowkilometre": req.get("kilometre"), "kilometretime": req.get("time")})
    return ok("成功")


@book("UpdateGrabDoneForcarnew", site="ATweb")
def update_grab_done_for_car(req):
    """The driver ends the trip with its fare; a trip at night (nightmoney "1") costs nightrate more."""
    fare = money(req.get("allmoney"))
    night = money(fare * Decimal(fares()["nightrate"])) if req.get("nightmoney") == "1" else money(0)
    with req.store.lock:
        order = get_order(req)
        if order is None:
            return fail(NO_ORDER)
        if order["carstate"] != "行程中":
            return fail("行程未开始")
        set_states(req.store, order, "待支付", Arrtime=now(), allmoney=str(fare + night), nightmoney=str(night),
                   distance=req.get("distance"), remoteMoney=str(money(req.get("longmoney"))),
                   Longmoney=str(money(req.get("longmoney"))))
    return ok("行程结束")


# ---------------- per car shuttle settings (WebJson) ----------------

@book("UpdateAutomaticForAt")
def update_automatic_for_at(req):
    state = req.get("state")
    if state not in ("0", "1"):
        return fail("参数错误")
    if not req.store.update("cars", {"id": req.get("carid")}, {"AutomaticForAt": state}):
        return fail("车辆不存在")
    return ok("设置成功")


@book("CharteredserviceSingle")
def chartered_service_single(req):
    car = req.store.get("cars", id=req.get("carid"))
    if car is None:
        return fail("车辆不存在")
    done = [o for o in req.store.rows("atorders", carid=car["id"]) if o["carstate"] in ("待评价", "已完成")
            and o["userstate"] in ("待评价", "已完成")]
    fitting = [level for _, level in levels() if seats(car) >= int(level["seats"])]
    lowest = lambda kind: str(min(money(l[kind]["money"]) for l in fitting)) if fitting else ""
    return ok("成功", Grossincome=str(sum((income(o) for o in done), Decimal("0.00"))),
              Percentage="%d%%" % round(100 * float(fares()["platformrate"])),
              Charteredserviceprice=lowest("airport"), Trainstationprice=lowest("station"),
              AutomaticForat=car.get("AutomaticForAt", "0"), count=str(len(done)))
