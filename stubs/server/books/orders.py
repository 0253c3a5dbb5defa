"""Rent order books: book a car, pay, list and detail, state, change time, cancel, pickup/return photos, the
car's calendar (GetUseTime).

Table "orders": {uid (renter), carid, owner (the car's uid), starttime, endtime ("yyyy-MM-dd HH:mm:ss"), the money
the app computed (carmoney, deposit, guaranteemoney, Deductible, platformmoney, oilmoney, Illegalmoney, Allmoney,
Demoney (coupon) and ticketid), dayprice, daycount, value, code (json, getCarYear/rentCarYear), automatic, Trusteeship,
oiltype, carstate/userstate (the owner's/renter's side: 0 new/unpaid, 1 accepted/paid, 2 in use, 3 platform called
in, 9 cancelled by this side, 10 returned (userstate)/closed (carstate)), addtime, Confirmationtime, payway, paytime,
canceltype, rid, cancelreason, cancelmoney, cancelpayway, canceltime}. order_flow.py continues the same rows (owner
accept, extension, return, comments) and adds pickuptime, returntime, overtimemoney, overtimepayway, donetime, income,
Allmileage, platformtype, platformtime, IsComment/IsCarComment (rated by renter/owner), IsAtrisk and the extension's
RenewId, Renewuserstate, Renewcarstate, RenewAddtime, ... (RENEW_FIELDS).
Table "orderimages": pickup/return photos {oid, uid, type (PHOTO_TYPES), imageurl, contents, time}.
Reference data: data/cancel_reasons.json (GetReason), data/special_days.json (SelectSpecialDays_List).
"""
import calendar
import importlib
import json
import re
import time
from datetime import datetime, timedelta

from books import book, fail, ok, page_of
from store import load_reference
from books.wallet import credit, debit, money, ticket_state, use_ticket

FULL = "%Y-%m-%d %H:%M:%S"
# Photo types of the pickup/return rows (renter U..., owner C...)
PHOTO_TYPES = ("UGetcar", "UReturncar", "UGetMileage", "UReturnMileage",
               "CGetcar", "CReturncar", "CGetMileage", "CReturnMileage")
BALANCE = "余额"


def now():
    return time.strftime(FULL)


def parse_time(text, year):
    """The app's "M月D日 HH:mm" with the year the date picker chose; None when unreadable."""
    m = re.match(r"\s*(\d{1,2})月(\d{1,2})日\s+(\d{1,2}):(\d{2})", text or "")
    try:
        return datetime(int(year), int(m.group(1)), int(m.group(2)), int(m.group(3)), int(m.group(4))) if m else None
    except (TypeError, ValueError):
        return None


def short_time(full):
    """"2026-12-20 09:30:00" -> "12月20日 09:30", the form the app shows and rebuilds the full time from."""
    t = datetime.strptime(full, FULL)
    return "%d月%d日 %02d:%02d" % (t.month, t.day, t.hour, t.minute)


def code_map(text):
    try:
        value = json.loads(text or "{}")
    except ValueError:
        return {}
    return value if isinstance(value, dict) else {}


def times_from(req):
    """(start, end) datetimes from starttime/endtime and the years in code, or an error text."""
    code = code_map(req.get("code"))
    start = parse_time(req.get("starttime"), code.get("getCarYear"))
    end = parse_time(req.get("endtime"), code.get("rentCarYear"))
    if start is None or end is None:
        return None, None, "请选择取车和还车时间"
    if end <= start:
        return None, None, "还车时间不能小于取车时间"
    return start, end, None


def cancelled(order):
    return order.get("carstate") == "9" or order.get("userstate") == "9"


def finished(order):
    return order.get("carstate") == "10" and order.get("userstate") == "10"


def live(order):
    return not cancelled(order) and not finished(order)


def order_state_text(order):
    if cancelled(order):
        return "已取消"
    if finished(order):
        return "已完成"
    if order.get("carstate") == "0" and order.get("userstate") == "0":
        return "待受理"
    return "进行中"


def busy(store, carid, start, end, skip=""):
    """The first live order of the car (other than skip) whose time overlaps [start, end)."""
    for o in store.rows("orders", carid=carid):
        if o["id"] != skip and live(o) and datetime.strptime(o["starttime"], FULL) < end \
                and start < datetime.strptime(o["endtime"], FULL):
            return o
    return None


def blocked(car, start, end):
    """A day of [start, end) the owner blocked (cars.usetime, "yyyy-MM-dd")."""
    days = set(car.get("usetime") or [])
    day = start.date()
    while datetime.combine(day, datetime.min.time()) < end:
        if day.isoformat() in days:
            return True
        day += timedelta(days=1)
    return False


def current(store, order):
    """The order with the moves time makes by itself (paid and past its start: in use, order_flow.advance)."""
    from books.order_flow import advance
    return advance(store, order)


def car_number(car):
    return (car.get("Lpnumber") or "") + (car.get("Drivernumber") or "")


def photo_flag(store, oid, type):
    return "1" if store.get("orderimages", oid=oid, type=type) else "0"


def detail(store, order):
    """The order with its car, owner and renter, as both order screens read it."""
    car = store.get("cars", id=order["carid"]) or {}
    owner = store.get("users", id=order.get("owner")) or {}
    renter = store.get("users", id=order["uid"]) or {}
    # 修改时间时日期选择页从订单详情读车辆的用车规则；车辆没设置的取平台默认值
    answer = {"IsWorkingDay": "0", "IsWeekend": "0", "DeliveryStart": "", "DeliveryEnd": ""}
    answer.update(load_reference("owner_cars")["times"])
    answer.update({k: v for k, v in car.items() if k not in ("id", "uid")})
    # 车辆估值、不计免赔单价等由 cars.py 按车型算出（car_extras）
    extras = getattr(importlib.import_module("books.cars"), "car_extras", None)
    if car and extras:
        answer.update(extras(store, car))
    answer.update(order)
    answer.update({
        "orderid": order["id"],
        "code": code_map(order.get("code")),
        "timestart": short_time(order["starttime"]),
        "timeend": short_time(order["endtime"]),
        "orderstate": order_state_text(order),
        "carname": car.get("carname", ""),
        "carnumber": car_number(car),
        "carimage": car.get("imageurl", ""),
        "caraddress": car.get("address", ""),
        "carAutomatic": car.get("Automatic", "0"),
        "IsTrusteeship": car.get("Trusteeship", "0"),
        "Issendcar": car.get("Issendcar", "0"),
        "carusername": owner.get("username", ""),
        "carusertel": owner.get("tel", ""),
        "caruserimage": owner.get("imageurl", ""),
        "username": renter.get("username", ""),
        "usertel": renter.get("tel", ""),
        "userimage": renter.get("imageurl", ""),
        "Allmileage": order.get("Allmileage", "0"),
        "extramoney": order.get("extramoney", "0.00"),
        "IsComment": order.get("IsComment", "0"),
        "IsAtrisk": order.get("IsAtrisk", "0"),
    })
    for type in PHOTO_TYPES:
        answer["Is" + type] = photo_flag(store, order["id"], type)
    return answer


@book("InsertOrder")
def insert_order(req):
    uid, carid = req.get("uid"), req.get("carid")
    if not req.store.get("users", id=uid):
        return fail("用户不存在")
    car = req.store.get("cars", id=carid)
    if car is None:
        return fail("车辆不存在")
    if car.get("uid") == uid:
        return fail("不能租自己的车辆")
    if car.get("Isorder", "1") == "0":
        return fail("该车辆暂不接单")
    start, end, error = times_from(req)
    if error:
        return fail(error)
    if start < datetime.now():
        return fail("不能选择过去时间")
    automatic = car.get("Automatic", req.get("automatic")) == "1"
    ticketid = req.get("ticketid")
    with req.store.lock:
        if busy(req.store, carid, start, end):
            return fail("该时间段车辆已被预订")
        if blocked(car, start, end):
            return fail("该时间段车辆暂不出租")
        ticket = req.store.get("tickets", id=ticketid, uid=uid) if ticketid else None
        if ticketid and (ticket is None or ticket_state(ticket) != "未使用"):
            return fail("优惠券不可用")
        row = {name: req.get(name) for name in (
            "automatic", "Deductible", "guaranteemoney", "oilmoney", "carmoney", "deposit", "platformmoney",
            "Illegalmoney", "Allmoney", "Trusteeship", "value", "dayprice", "daycount", "code", "Demoney", "ticketid")}
        row.update({
            "uid": uid, "carid": carid, "owner": car.get("uid", ""),
            "starttime": start.strftime(FULL), "endtime": end.strftime(FULL),
            # 自动接单的车辆下单即接单
            "carstate": "1" if automatic else "0", "userstate": "0",
            "addtime": now(), "Confirmationtime": now() if automatic else "",
            # 用油方式：平台默认原油位还车
            "oiltype": "原油位还车",
        })
        order = req.store.insert("orders", row)
        if ticketid:
            use_ticket(req.store, uid, ticketid, order["id"])
    return ok("下单成功", orderid=order["id"])


@book("SelectOrder_ListForUser1")
def order_list_for_user(req):
    orders = sorted(req.store.rows("orders", uid=req.get("uid")), key=lambda o: int(o["id"]), reverse=True)
    rows, count = page_of([current(req.store, o) for o in orders], req.get("page"))
    return ok("成功", date=[detail(req.store, o) for o in rows], count=count)


def single(req, owner=False):
    order = current(req.store, req.store.get("orders", id=req.get("orderid")))
    if order is None:
        return fail("订单不存在")
    answer = detail(req.store, order)
    if owner:
        # 车主看到的是自己的评价状态和租客的评分
        from books.order_flow import rider_score
        answer.update(IsComment=order.get("IsCarComment", "0"), userevaluate=rider_score(req.store, order["uid"]))
    return ok("成功", **answer)


@book("OrderSingleForUser")
def order_single_for_user(req):
    return single(req)


@book("OrderSingleForCar")
def order_single_for_car(req):
    return single(req, owner=True)


@book("GeOrderState")
def order_state(req):
    order = current(req.store, req.store.get("orders", id=req.get("orderid")))
    if order is None:
        return fail("订单不存在")
    return ok("成功", data=[{"carstate": order["carstate"], "userstate": order["userstate"]}])


@book("PayForOrder")
def pay_for_order(req):
    payway = req.get("payway")
    if not payway:
        return fail("请选择支付方式")
    with req.store.lock:
        order = req.store.get("orders", id=req.get("orderid"))
        if order is None:
            return fail("订单不存在")
        if order["userstate"] != "0" or order["carstate"] != "1":
            return fail("订单状态已变化，无法支付")
        # 余额支付在这里扣款；第三方支付由支付平台收款后才会调用
        if payway == BALANCE and not debit(req.store, order["uid"], order.get("Allmoney"), "订单支付", order["id"]):
            return fail("余额不足")
        req.store.update("orders", {"id": order["id"]}, {"userstate": "1", "payway": payway, "paytime": now()})
    return ok("支付成功")


@book("Changeordertime")
def change_order_time(req):
    with req.store.lock:
        order = req.store.get("orders", id=req.get("orderid"))
        if order is None or order["uid"] != req.get("uid"):
            return fail("订单不存在")
        if not live(order) or order["userstate"] != "0":
            return fail("订单已支付，无法修改时间")
        start, end, error = times_from(req)
        if error:
            return fail(error)
        if busy(req.store, order["carid"], start, end, skip=order["id"]):
            return fail("该时间段车辆已被预订")
        if blocked(req.store.get("cars", id=order["carid"]) or {}, start, end):
            return fail("该时间段车辆暂不出租")
        changes = {name: req.get(name) for name in (
            "Deductible", "carmoney", "deposit", "guaranteemoney", "Illegalmoney", "Allmoney", "dayprice",
            "daycount", "value", "code")}
        changes.update({"starttime": start.strftime(FULL), "endtime": end.strftime(FULL)})
        req.store.update("orders", {"id": order["id"]}, changes)
    return ok("修改成功")


@book("GetReason")
def get_reasons(req):
    names = load_reference("cancel_reasons").get(req.get("type"))
    if names is None:
        return fail("没有该类型的取消原因")
    return ok("成功", data=[{"id": "%s%02d" % (req.get("type"), i + 1), "name": n} for i, n in enumerate(names)])


@book("SelectSpecialDays_List")
def special_days(req):
    return ok("成功", date=[{"times": t} for t in load_reference("special_days")])


def reason_name(type, rid):
    names = load_reference("cancel_reasons").get(type, [])
    i = int(rid[1:]) - 1 if rid[:1] == type and rid[1:].isdigit() else -1
    return names[i] if 0 <= i < len(names) else None


def cancel(req, side):
    """side "user" (renter cancels, userstate 9) or "car" (owner cancels, carstate 9).

    A paid order's money goes back to the renter's balance; the penalty (moneys, computed by the app) is paid
    by the side that cancels to the other side: from the balance when payway is 余额, else already paid.
    """
    uid, rid = req.get("uid"), req.get("rid")
    reason = reason_name("2" if side == "user" else "1", rid)
    if reason is None:
        return fail("请选择取消原因")
    penalty = money(req.get("moneys"))
    payway = req.get("payway")
    with req.store.lock:
        order = current(req.store, req.store.get("orders", id=req.get("orderid")))
        if order is None or order["uid" if side == "user" else "owner"] != uid:
            return fail("订单不存在")
        if not live(order):
            return fail("订单已结束，无法取消")
        if order["carstate"] not in ("0", "1") or order["userstate"] not in ("0", "1"):
            return fail("车辆已在使用中，无法取消")
        if penalty > 0 and not payway:
            return fail("请先支付违约金")
        other = order["owner"] if side == "user" else order["uid"]
        paid = money(order.get("Allmoney")) if order["userstate"] == "1" else money(0)
        if penalty > 0 and payway == BALANCE:
            held = money((req.store.get("users", id=uid) or {}).get("moneys"))
            if held + (paid if side == "user" else 0) < penalty:
                return fail("余额不足")
        if paid > 0:
            credit(req.store, order["uid"], paid, "订单退款", order["id"])
        if penalty > 0:
            if payway == BALANCE:
                debit(req.store, uid, penalty, "取消订单违约金", order["id"])
            credit(req.store, other, penalty, "违约金收入", order["id"])
        req.store.update("orders", {"id": order["id"]}, {
            "carstate" if side == "car" else "userstate": "9", "canceltype": side, "rid": rid,
            "cancelreason": reason, "cancelmoney": str(penalty), "cancelpayway": payway, "canceltime": now()})
    return ok("取消成功")


@book("CancelOrderForUser")
def cancel_for_user(req):
    return cancel(req, "user")


@book("CancelOrderForCar")
def cancel_for_car(req):
    return cancel(req, "car")


@book("InsertOrderiamge")
def insert_order_images(req):
    oid, uid, type = req.get("oid"), req.get("uid"), req.get("type")
    if type not in PHOTO_TYPES:
        return fail("照片类型有误")
    order = req.store.get("orders", id=oid)
    if order is None or uid not in (order["uid"], order.get("owner")):
        return fail("订单不存在")
    images = [i for i in req.get("image").split(",") if i.strip()]
    if not images:
        return fail("请先上传图片")
    urls = [req.save_base64(i, "%s_%s.jpg" % (oid, type)) for i in images]
    if not all(urls):
        return fail("图片格式有误")
    for url in urls:
        req.store.insert("orderimages", {"oid": oid, "uid": uid, "type": type, "imageurl": url,
                                         "contents": req.get("contents"), "time": now()})
    return ok("上传成功")


@book("SelectOrderiamge_List")
def order_images(req):
    rows, count = page_of(req.store.rows("orderimages", oid=req.get("oid"), type=req.get("type")), req.get("page"), 20)
    return ok("成功", date=rows, count=count)


def day_periods(orders, day):
    """Busy [start, end) pieces of the day from live orders, merged, as datetimes."""
    begin = datetime(day.year, day.month, day.day)
    finish = begin + timedelta(days=1)
    pieces = sorted((max(begin, datetime.strptime(o["starttime"], FULL)), min(finish, datetime.strptime(o["endtime"], FULL)))
                    for o in orders)
    merged = []
    for s, e in pieces:
        if s >= e:
            continue
        if merged and s <= merged[-1][1]:
            merged[-1] = (merged[-1][0], max(merged[-1][1], e))
        else:
            merged.append((s, e))
    return merged, begin, finish


@book("GetUseTime")
def get_use_time(req):
    """Three months from this one, day by day: "0" blocked by the owner, "1" free, "2" booked all day,
    "3" booked in part (period: the booked hours)."""
    car = req.store.get("cars", id=req.get("carid"))
    if car is None:
        return fail("车辆不存在")
    orders = [o for o in req.store.rows("orders", carid=car["id"]) if live(o)]
    blocked = set(car.get("usetime") or [])
    price = str(money(car.get("carprice")))
    today = datetime.now()
    months = []
    for i in range(3):
        y, m = today.year + (today.month - 1 + i) // 12, (today.month - 1 + i) % 12 + 1
        days = []
        for d in range(1, calendar.monthrange(y, m)[1] + 1):
            merged, begin, finish = day_periods(orders, datetime(y, m, d))
            period = []
            if car.get("Isorder", "1") == "0" or begin.strftime("%Y-%m-%d") in blocked:
                type = "0"
            elif not merged:
                type = "1"
            elif merged[0] == (begin, finish):
                type = "2"
            else:
                type = "3"
                period = [{"start": s.strftime("%H:%M"), "end": "23:59" if e == finish else e.strftime("%H:%M")}
                          for s, e in merged]
            days.append({"day": str(d), "money": price, "type": type, "period": period})
        months.append({"year": str(y), "month": str(m), "dayList": days})
    return ok("成功", data=months)
