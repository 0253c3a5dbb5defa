"""Owner's cars: adding a car step by step (CarAuthenticationnew1), its review state, my cars, delete, and the
per-car settings (price, rent times, blocked days, pickup address, delivery, handover note, mileage and driving-age
limits, equipment, hosting, auto-accept). The calendar the blocked days show in (GetUseTime) is orders.py's.

Writes rows of table "cars" in the shape cars.py's docstring gives (cars.py reads them); the model
data of step 1 comes from data/models.json, the platform's rules for owners from data/owner_cars.json.
Table "orders" (orders.py) is only read: a car's income and acceptance rate.
"""
import datetime
import json
import re
import time

from books import book, fail, ok, page_of
from books.cars import order_stats
from books.orders import finished
from store import load_reference

NO_CAR = "车辆不存在"


def now():
    return time.strftime("%Y-%m-%d %H:%M:%S")


def rules():
    return load_reference("owner_cars")


def money(value):
    return "%.2f" % float(value)


def field(data, name, default=""):
    """A key of the step's json, in any letter case (step 11 sends "carId", the others "carid")."""
    for key, value in data.items():
        if key.lower() == name.lower():
            return "" if value is None else str(value)
    return default


def find_model(model_id):
    for model in load_reference("models"):
        if str(model.get("id")) == str(model_id):
            return model
    return None


def price_rule(car):
    price = rules()["price"]
    return price["byModels"].get(str(car.get("Models", "")), price["default"])


def listing_state(car):
    """Checkstate and the step the listing goes on with, from the documents the car has so far."""
    if not car.get("drivecard"):
        return "完善资料", "2"
    if not car.get("insurance"):
        return "完善资料", "3"
    if not car.get("insurance2"):
        return "完善资料", "11"
    if len(car.get("photos") or {}) < len(rules()["photos"]):
        return "完善资料", "4"
    return "未提交审核", "4"


# ---------------- adding a car ----------------

@book("CheckCar")
def check_car(req):
    prefix, number = req.get("Lpnumber").strip(), req.get("Drivernumber").strip().upper()
    if not number:
        return fail("请填写车牌号")
    if not prefix or not re.fullmatch(r"[A-Z0-9]{5}", number):
        return fail("车牌号格式不正确")
    if req.store.get("cars", Lpnumber=prefix, Drivernumber=number):
        return fail("该车牌号的车辆已经登记，请勿重复添加")
    return ok("车牌号可以使用")


@book("CarAuthenticationnew1")
def car_authentication(req):
    try:
        data = json.loads(req.get("json") or "{}")
    except ValueError:
        return fail("提交的资料有误")
    step = req.get("step")
    if step == "1":
        return add_car(req, data)
    car_id = field(data, "carid")
    with req.store.lock:
        car = req.store.get("cars", id=car_id)
        if car is None:
            return fail(NO_CAR)
        if step == "10":
            return submit_listing(req, car)
        if car.get("Checkstate") == "审核已通过":
            return fail("车辆已审核通过，不能修改资料")
        code = field(data, "Code")
        url = req.save_base64(code) if code else ""
        if not url:
            return fail("请先上传图片")
        if step in ("2", "3", "11"):
            changes = {{"2": "drivecard", "3": "insurance", "11": "insurance2"}[step]: url}
        elif step in ("4", "5", "6", "7", "8", "9"):
            photos = dict(car.get("photos") or {})
            photos[str(int(step) - 3)] = url
            ordered = [photos[k] for k in sorted(photos, key=int)]
            changes = {"photos": photos, "images": ordered, "imageurl": photos.get("1", ordered[0])}
        else:
            return fail("未知的认证步骤")
        car.update(changes)
        changes["Checkstate"], changes["step"] = listing_state(car)
        req.store.update("cars", {"id": car_id}, changes)
    return ok("上传成功", carid=car_id)


def add_car(req, data):
    uid = field(data, "uid")
    if not req.store.get("users", id=uid):
        return fail("用户不存在")
    prefix, number = field(data, "Lpnumber").strip(), field(data, "Drivernumber").strip().upper()
    if not prefix or not re.fullmatch(r"[A-Z0-9]{5}", number):
        return fail("车牌号格式不正确")
    model = find_model(field(data, "Cardtype"))
    if model is None:
        return fail("请选择车型")
    if not field(data, "Address"):
        return fail("请选择交接地点")
    info = {
        "uid": uid,
        "Lpnumber": prefix,
        "Drivernumber": number,
        "Drivingname": field(data, "Drivingname"),
        "Dnumber": field(data, "Dnumber"),
        "Cardtype": str(model["id"]),
        "brand": model.get("brand", ""),
        "carseries": model.get("carseries", ""),
        "caryears": model.get("caryears", ""),
        "carname": model.get("carname", ""),
        "Models": str(model.get("Models", "")),
        "types": model.get("types", ""),
        "Xcoordinates": field(data, "Xcoordinates"),
        "Ycoordinates": field(data, "Ycoordinates"),
        "address": field(data, "Address"),
        "city": field(data, "city").replace("市", ""),
        "Distinguishnumber": field(data, "Distinguishnumber"),
        "Enginenumber": field(data, "Enginenumber"),
    }
    car_id = field(data, "carid")
    with req.store.lock:
        same = [c for c in req.store.rows("cars", Lpnumber=prefix, Drivernumber=number) if c["id"] != car_id]
        if same:
            return fail("该车牌号的车辆已经登记，请勿重复添加")
        old = req.store.get("cars", id=car_id, uid=uid) if car_id else None
        if old is not None:
            # 审核失败后重新填写：资料重新审核
            if old.get("Checkstate") == "审核已通过":
                return fail("车辆已审核通过，不能修改资料")
            old.update(info)
            info["Checkstate"], info["step"] = listing_state(old)
            req.store.update("cars", {"id": car_id}, info)
            return ok("保存成功", carid=car_id)
        times = rules()["times"]
        info.update({
            "carprice": money(price_rule(info)["moneys"]),
            "imageurl": "", "images": [], "photos": {}, "drivecard": "", "insurance": "", "insurance2": "",
            "Checkstate": "完善资料", "step": "2",
            "minhour": times["minhour"], "maxhour": times["maxhour"], "Isorder": times["Isorder"],
            "Issendcar": "0", "IsWorkingDay": "0", "IsWeekend": "0", "DeliveryStart": "", "DeliveryEnd": "",
            "Contents": "", "Mid": rules()["mileage"][0]["id"], "Mileage": rules()["mileage"][0]["name"],
            "Lid": rules()["agelimits"][0]["id"], "Limit": rules()["agelimits"][0]["name"],
            "Configuration": [dict(c, state="false") for c in rules()["configurations"]],
            "Trusteeship": "0", "Automatic": "0", "usetime": [], "createtime": now(),
            "Rentstate": "1", "Shuttlestate": "0", "Charteredstate": "0",
        })
        car = req.store.insert("cars", info)
    return ok("保存成功", carid=car["id"])


def submit_listing(req, car):
    if car.get("Checkstate") == "审核已通过":
        return ok("车辆已审核通过", carid=car["id"])
    state, _ = listing_state(car)
    if state != "未提交审核":
        return fail("请先完善车辆资料")
    # 资料齐全即审核通过（审核由平台决定，这里资料完整就通过）
    req.store.update("cars", {"id": car["id"]}, {"Checkstate": "审核已通过", "step": "10", "checktime": now()})
    # 车主有了审核通过的车辆（登录时带给手机的 carstate）
    req.store.update("users", {"id": car["uid"]}, {"carstate": "1"})
    return ok("提交成功", carid=car["id"])


@book("Checkcarphoto")
def check_car_photo(req):
    car = req.store.get("cars", id=req.get("carid"))
    if car is None:
        return fail(NO_CAR)
    photos = car.get("photos") or {}
    data = []
    for i, name in enumerate(rules()["photos"], 1):
        url = photos.get(str(i), "")
        data.append({"name": name, "state": "True" if url else "False", "url": url})
    return ok("成功", data=data)


# ---------------- my cars ----------------

@book("MyCar")
def my_car(req):
    cars = sorted(req.store.rows("cars", uid=req.get("uid")), key=lambda c: int(c["id"]), reverse=True)
    rows, count = page_of(cars, req.get("page"))
    keys = ("Lpnumber", "Drivernumber", "carname", "brand", "carseries", "imageurl", "Checkstate", "step",
            "Trusteeship", "carprice", "city", "address")
    return ok("成功", date=[dict({k: c.get(k, "") for k in keys}, id=c["id"], carid=c["id"]) for c in rows],
              count=count)


@book("DeleteCar")
def delete_car(req):
    with req.store.lock:
        car = req.store.get("cars", id=req.get("carid"))
        if car is None:
            return fail(NO_CAR)
        if car.get("Checkstate") == "审核已通过":
            return fail("车辆已经上架，不能删除")
        req.store.delete("cars", id=car["id"])
    return ok("删除成功")


# ---------------- rent service of a car ----------------

SERVICES = {"1": "Rentstate", "2": "Shuttlestate", "3": "Charteredstate"}


@book("CarSetUpSingle")
def car_setup_single(req):
    """The owner's approved car (CarManageDetailActivity): the car, its figures and which services it offers."""
    car = req.store.get("cars", id=req.get("carid"))
    if car is None:
        return fail(NO_CAR)
    orders = req.store.rows("orders", carid=car["id"])
    done = [o for o in orders if finished(o)]
    answer = {k: car.get(k, "") for k in ("carname", "Lpnumber", "Drivernumber", "address", "imageurl", "carprice")}
    answer.update({
        "carid": car["id"],
        "imagelist": [{"imageurl": url} for url in car.get("images") or []],
        "Collectioncount": str(len(req.store.rows("collections", carid=car["id"]))),
        "volume": str(len(done)),
        "Grossincome": money(sum(float(o.get("carmoney") or 0) for o in done)),
        "Rentstate": car.get("Rentstate", "1"),
        "Shuttlestate": car.get("Shuttlestate", "0"),
        "Charteredstate": car.get("Charteredstate", "0"),
    })
    return ok("成功", **answer)


@book("SetupCar")
def setup_car(req):
    key, value = SERVICES.get(req.get("type")), req.get("value")
    if key is None or value not in ("0", "1"):
        return fail("参数错误")
    car = req.store.get("cars", id=req.get("carid"))
    if car is None:
        return fail(NO_CAR)
    if value == "1" and car.get("Checkstate") != "审核已通过":
        return fail("车辆审核通过后才能开通服务")
    return set_car(req, {key: value}, "设置成功")


def owned_car(req):
    """The car of the request's carid, or None."""
    return req.store.get("cars", id=req.get("carid"))


def set_car(req, changes, describe="保存成功"):
    if not req.store.update("cars", {"id": req.get("carid")}, changes):
        return fail(NO_CAR)
    return ok(describe)


@book("CarserviceSingle")
def car_service_single(req):
    car = owned_car(req)
    if car is None:
        return fail(NO_CAR)
    income = sum(float(o.get("carmoney") or 0) for o in req.store.rows("orders", carid=car["id"]) if finished(o))
    _, rate, _ = order_stats(req.store, car["id"])
    return ok("成功", Grossincome=money(income), Carprice=car.get("carprice", ""), Percentage=rate,
              Automatic=car.get("Automatic", "0"), Trusteeship=car.get("Trusteeship", "0"))


@book("UpdateAutomatic")
def update_automatic(req):
    state = req.get("state")
    if state not in ("0", "1"):
        return fail("参数错误")
    return set_car(req, {"Automatic": state}, "设置成功")


@book("UpdateTrusteeship")
def update_trusteeship(req):
    car = owned_car(req)
    if car is None:
        return fail(NO_CAR)
    if car.get("uid") != req.get("uid"):
        return fail("只能托管自己的车辆")
    state = req.get("Trusteeship")
    if state not in ("0", "3"):
        return fail("参数错误")
    # 申请托管（3）由平台受理，这里直接托管成功
    return set_car(req, {"Trusteeship": "1" if state == "3" else "0"}, "托管成功" if state == "3" else "取消托管成功")


@book("GetCarPrice")
def get_car_price(req):
    car = owned_car(req)
    if car is None:
        return fail(NO_CAR)
    rule = price_rule(car)
    return ok("成功", moneys=car.get("carprice", ""), minmoney=money(rule["minmoney"]), maxmoney=money(rule["maxmoney"]))


@book("UpdateCarPrice")
def update_car_price(req):
    car = owned_car(req)
    if car is None:
        return fail(NO_CAR)
    if car.get("uid") != req.get("uid"):
        return fail("只能修改自己车辆的价格")
    try:
        price = float(req.get("moneys"))
    except ValueError:
        return fail("请设置日租金")
    rule = price_rule(car)
    if not float(rule["minmoney"]) <= price <= float(rule["maxmoney"]):
        return fail("日租金需在%s-%s元之间" % (rule["minmoney"], rule["maxmoney"]))
    return set_car(req, {"carprice": money(price)}, "修改成功")


@book("GetTimes")
def get_times(req):
    car = owned_car(req)
    if car is None:
        return fail(NO_CAR)
    return ok("成功", data=[{k: car.get(k, "") for k in ("minhour", "maxhour", "Isorder")}])


@book("UpdateTimes")
def update_times(req):
    try:
        low, high = int(req.get("minhour")), int(req.get("maxhour"))
    except ValueError:
        return fail("请选择用车时长")
    if low <= 0 or low > high:
        return fail("最短用车时长不能大于最长用车时长")
    if req.get("Isorder") not in ("0", "1"):
        return fail("参数错误")
    return set_car(req, {"minhour": str(low), "maxhour": str(high), "Isorder": req.get("Isorder")})


@book("InsertUseTime")
def insert_use_time(req):
    try:
        days = json.loads(req.get("value") or "[]")
        changes = {datetime.date(*map(int, d["timestart"].split("-"))).isoformat(): str(d.get("type")) for d in days}
    except (ValueError, KeyError, TypeError, AttributeError):
        return fail("提交的日期有误")
    with req.store.lock:
        car = owned_car(req)
        if car is None:
            return fail(NO_CAR)
        blocked = set(car.get("usetime") or [])
        for day, kind in changes.items():
            # 不接单的车每天都是 "0"（GetUseTime），那不是车主设的不可租日
            if kind == "0" and car.get("Isorder", "1") != "0":
                blocked.add(day)
            elif kind == "1":
                blocked.discard(day)
        return set_car(req, {"usetime": sorted(blocked)})


# ---------------- pickup address, delivery, handover note ----------------

@book("GetCaraddress")
def get_car_address(req):
    car = owned_car(req)
    if car is None:
        return fail(NO_CAR)
    return ok("成功", **{k: car.get(k, "") for k in ("Xcoordinates", "Ycoordinates", "address", "DeliveryStart",
                                                     "DeliveryEnd", "IsWorkingDay", "IsWeekend")})


@book("UpdateCaraddress")
def update_car_address(req):
    if not req.get("address").strip():
        return fail("请选择交车地点")
    try:
        float(req.get("Xcoordinates")), float(req.get("Ycoordinates"))
    except ValueError:
        return fail("请选择交车地点")
    return set_car(req, {"Xcoordinates": req.get("Xcoordinates"), "Ycoordinates": req.get("Ycoordinates"),
                         "address": req.get("address").strip()})


@book("UpdateDelivery")
def update_delivery(req):
    work, weekend = req.get("IsWorkingDay"), req.get("IsWeekend")
    if work not in ("0", "1") or weekend not in ("0", "1"):
        return fail("参数错误")
    if work == "0" and weekend == "0":
        # 无限制
        return set_car(req, {"IsWorkingDay": "0", "IsWeekend": "0", "DeliveryStart": "", "DeliveryEnd": ""})
    start, end = req.get("DeliveryStart"), req.get("DeliveryEnd")
    if not re.fullmatch(r"\d\d:00", start) or not re.fullmatch(r"\d\d:00", end) or not start < end <= "24:00":
        return fail("时间选择错误")
    return set_car(req, {"IsWorkingDay": work, "IsWeekend": weekend, "DeliveryStart": start, "DeliveryEnd": end})


@book("GetSeal")
def get_seal(req):
    car = owned_car(req)
    if car is None:
        return fail(NO_CAR)
    return ok("成功", IssendCar=car.get("Issendcar", "0"))


@book("UpdateSeal")
def update_seal(req):
    if req.get("state") not in ("0", "1"):
        return fail("参数错误")
    return set_car(req, {"Issendcar": req.get("state")}, "设置成功")


@book("GetContents")
def get_contents(req):
    car = owned_car(req)
    if car is None:
        return fail(NO_CAR)
    return ok("成功", contents=car.get("Contents", ""))


@book("UpdateContents")
def update_contents(req):
    if not req.get("contents"):
        return fail("交车备注不能为空")
    return set_car(req, {"Contents": req.get("contents")})


# ---------------- renter restrictions, equipment ----------------

def options(kind, chosen_id, chosen_name):
    """Every option of the kind, the car's one (by id, or by its text) marked "true"."""
    chosen = chosen_id or next((o["id"] for o in rules()[kind] if o["name"] == chosen_name), "")
    return [{"id": o["id"], "name": o["name"], "state": "true" if o["id"] == chosen else "false"}
            for o in rules()[kind]]


def choose(req, kind, id_key, name_key, option_id, describe):
    names = [o["name"] for o in rules()[kind] if o["id"] == option_id]
    if not names:
        return fail(describe)
    return set_car(req, {id_key: option_id, name_key: names[0]})


@book("GetMileage")
def get_mileage(req):
    car = owned_car(req)
    if car is None:
        return fail(NO_CAR)
    return ok("成功", data=options("mileage", car.get("Mid"), car.get("Mileage")))


@book("InsertMileage")
def insert_mileage(req):
    return choose(req, "mileage", "Mid", "Mileage", req.get("Mid"), "请选择里程限制")


@book("GetLimit")
def get_limit(req):
    car = owned_car(req)
    if car is None:
        return fail(NO_CAR)
    return ok("成功", data=options("agelimits", car.get("Lid"), car.get("Limit")))


@book("InsertMyLimit")
def insert_my_limit(req):
    return choose(req, "agelimits", "Lid", "Limit", req.get("Lid"), "请选择驾龄限制")


@book("GetConfiguration")
def get_configuration(req):
    car = owned_car(req)
    if car is None:
        return fail(NO_CAR)
    have = {c["id"] for c in car.get("Configuration") or [] if c.get("state") == "true"}
    return ok("成功", data=[dict(c, state="true" if c["id"] in have else "false") for c in rules()["configurations"]])


@book("InsertGetConfiguration")
def insert_configuration(req):
    chosen = {i for i in req.get("Cid").split(",") if i}
    if not chosen <= {c["id"] for c in rules()["configurations"]}:
        return fail("车辆配置有误")
    return set_car(req, {"Configuration": [dict(c, state="true" if c["id"] in chosen else "false")
                                           for c in rules()["configurations"]]})
