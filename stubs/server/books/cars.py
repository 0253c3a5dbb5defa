"""Cars for renters: home tab (IndexNew), cities, brands/series/models, car types, keyword matches, the car search
(SearchCar), a car's detail (GetCarSingleForId), favourites (InsertCollection, SelectCollection_List/_List1),
recently browsed cars and a car's reviews (SelectComment_List).

Table "cars": {uid (owner), Lpnumber + Drivernumber (plate, "浙A" + "D3K57"), Drivingname, Dnumber (seats), Cardtype
(data/models.json id) and that model's brand, carseries, caryears, carname, Models (car type), types (gearbox), city,
address, Xcoordinates/Ycoordinates (lng/lat), Distinguishnumber, Enginenumber (frame and engine numbers),
carprice (per day), imageurl, images, photos ({"1".."6": url}),
drivecard, insurance, insurance2 (document photos), Checkstate (完善资料 documents missing, 未提交审核 complete,
审核已通过 listed), step (next listing step), checktime, createtime; the owner's settings: minhour, maxhour (rent hours),
Isorder ("0" takes no orders), usetime (blocked days), Issendcar (delivers), IsWorkingDay, IsWeekend, DeliveryStart,
DeliveryEnd, Contents (handover note), Mid/Mileage, Lid/Limit (mileage and driving-age limits), Configuration
([{id, name, imageurl, state "true"/"false"}]), Trusteeship, Automatic (auto-accept), Rentstate, Shuttlestate,
Charteredstate (services open, "1"), AutomaticForAt (shuttle.py)}. owner_cars.py writes owners' cars in this shape.
Sample owners, their cars and renters' reviews come from data/cars.json and are put into the tables "users", "cars" and
"comments" at first use. Tables of this module: "collections" {uid, carid, time}, "browses" {uid, carid, time},
"banners" (the home images of data/home.json, with their drawn placeholder images).
Reference data: data/cities.json, data/brands.json (brands, makers, series), data/models.json, data/cartypes.json,
data/home.json.
"""
import math
import struct
import threading
import time
import zlib

from books import book, fail, ok, page_of
from store import load_reference

NO_CAR = "该车辆不存在"
LISTED = "审核已通过"

_seeded = set()
_seed_lock = threading.Lock()


def now():
    return time.strftime("%Y-%m-%d %H:%M:%S")


def city_key(city):
    """"杭州市" and "杭州" name the same city."""
    city = (city or "").strip()
    return city[:-1] if city.endswith("市") else city


def number(text):
    try:
        return float(text)
    except (TypeError, ValueError):
        return None


# ---------------- placeholder pictures ----------------

def placeholder_png(color, width=160, height=100):
    """A PNG of one colour ("#rrggbb"): the placeholder art of sample cars and home images."""
    rgb = bytes(int(color.lstrip("#")[i:i + 2], 16) for i in (0, 2, 4))
    raw = b"".join(b"\x00" + rgb * width for _ in range(height))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)

    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def shade(color, step):
    """The colour a little lighter per step, so a car's photos differ."""
    rgb = [int(color.lstrip("#")[i:i + 2], 16) for i in (0, 2, 4)]
    return "#" + "".join("%02x" % min(255, c + 24 * step) for c in rgb)


# ---------------- sample data ----------------

def ensure_samples(req):
    """Puts the sample users, cars, reviews and home images into the store once per data dir."""
    store = req.store
    key = id(store)
    if key in _seeded:
        return
    with _seed_lock, store.lock:
        if key in _seeded:
            return
        if not store.rows("banners"):
            home = load_reference("home")
            for kind in ("banners", "activities"):
                for i, item in enumerate(home[kind]):
                    url = req.save_bytes(placeholder_png(item["color"], 360, 160), "%s_%d.png" % (kind, i + 1))
                    store.insert("banners", {"kind": kind, "city": item["city"], "title": item["title"],
                                             "imageurl": url, "weburl": item["weburl"]})
        sample = load_reference("cars")
        for user in sample["users"]:
            if store.get("users", tel=user["tel"]) is None:
                store.insert("users", {
                    "tel": user["tel"], "password": user["password"], "username": user["username"],
                    "name": user["name"], "sex": user["sex"], "emergency": "", "creditnumber": "0", "brithday": "",
                    "province": user["province"], "city": user["city"], "imageurl": "", "idno": "",
                    "idnostate": "0", "state": "0", "carstate": "0", "moneys": "0.00", "cid": "", "yqm": "",
                    "regtime": now()})
        models = {m["id"]: m for m in load_reference("models")}
        options = load_reference("owner_cars").get("configurations", [])
        times = load_reference("owner_cars")["times"]
        plates = {}
        for item in sample["cars"]:
            car = store.get("cars", Lpnumber=item["Lpnumber"], Drivernumber=item["Drivernumber"])
            if car is None:
                owner = store.get("users", tel=item["owner"])
                model = models[item["Cardtype"]]
                images = [req.save_bytes(placeholder_png(shade(item["color"], i)),
                                         "car_%s_%d.png" % (item["Drivernumber"], i + 1))
                          for i in range(item["photos"])]
                car = store.insert("cars", {
                    "uid": owner["id"], "Lpnumber": item["Lpnumber"], "Drivernumber": item["Drivernumber"],
                    "Drivingname": owner["name"], "Dnumber": model["seats"], "Cardtype": model["id"],
                    "brand": model["brand"], "carseries": model["carseries"], "caryears": model["caryears"],
                    "carname": model["carname"], "Models": model["Models"], "types": model["types"],
                    "Xcoordinates": item["Xcoordinates"], "Ycoordinates": item["Ycoordinates"],
                    "address": item["address"], "city": city_key(item["city"]), "carprice": item["carprice"],
                    "imageurl": images[0] if images else "", "images": images,
                    "photos": {str(i + 1): u for i, u in enumerate(images)},
                    "drivecard": "", "insurance": "", "insurance2": "", "Checkstate": LISTED, "step": "10",
                    "minhour": times["minhour"], "maxhour": times["maxhour"], "Isorder": "1", "Issendcar": item["Issendcar"],
                    "IsWorkingDay": item["IsWorkingDay"], "IsWeekend": item["IsWeekend"],
                    "DeliveryStart": item["DeliveryStart"], "DeliveryEnd": item["DeliveryEnd"],
                    "Contents": item["Contents"], "Mileage": item["Mileage"], "Limit": item["Limit"],
                    "Configuration": [dict(o, state="true" if o["id"] in item["config"] else "false") for o in options],
                    "Trusteeship": "0", "Automatic": "0", "usetime": [], "createtime": item["createtime"]})
            plates[item["Lpnumber"] + item["Drivernumber"]] = car["id"]
        for item in sample["comments"]:
            carid = plates[item["car"]]
            writer = store.get("users", tel=item["uid"])
            if not any(c.get("addtime") == item["addtime"] and c.get("uid") == writer["id"]
                       for c in store.rows("comments", carid=carid)):
                row = {k: v for k, v in item.items() if k not in ("car", "uid")}
                row.update({"type": "user", "uid": writer["id"], "orderid": "", "carid": carid,
                            "personnel": "", "cherish": ""})
                store.insert("comments", row)
        _seeded.add(key)


# ---------------- what the answers are made of ----------------

def listed(car):
    """A car renters may find: approved, its rent service open and taking orders."""
    return (car.get("Checkstate") == LISTED and str(car.get("Isorder", "1")) != "0"
            and str(car.get("Rentstate", "1")) != "0")


def car_value(car):
    """The car's value in yuan: its model's guide price ("11.79万"); 0 for a model not in data/models.json."""
    for model in load_reference("models"):
        if model["id"] == str(car.get("Cardtype")):
            price = model.get("price", "")
            amount = number(price.replace("万", ""))
            return (amount or 0) * (10000 if price.endswith("万") else 1)
    return 0


def car_extras(store, car):
    """What the booking screens read of a car besides its row: its value and the full-cover price per day."""
    value = car_value(car)
    perday = "0"
    for tier in load_reference("deductible")["tiers"]:
        if tier["upto"] is None or value <= tier["upto"]:
            perday = tier["perday"]
            break
    return {"Evaluationprice": "%.2f" % value, "Evaluation": perday}


def distance_m(car, x, y):
    """Metres from the point (x = longitude, y = latitude) to the car; None without a point."""
    lng, lat = number(x), number(y)
    clng, clat = number(car.get("Xcoordinates")), number(car.get("Ycoordinates"))
    if not lng or not lat or clng is None or clat is None:
        return None
    d_lat, d_lng = math.radians(clat - lat), math.radians(clng - lng)
    h = math.sin(d_lat / 2) ** 2 + math.cos(math.radians(lat)) * math.cos(math.radians(clat)) * math.sin(d_lng / 2) ** 2
    return 2 * 6371000 * math.asin(min(1.0, math.sqrt(h)))


def km(metres):
    return "" if metres is None else "%.1fkm" % (metres / 1000)


def order_stats(store, car_id):
    """(finished rent days count, acceptance rate, deal rate) from the car's orders."""
    orders = store.rows("orders", carid=car_id)
    finished = [o for o in orders if str(o.get("carstate")) == "10" and str(o.get("userstate")) == "10"]
    accepted = [o for o in orders if str(o.get("carstate")) not in ("0", "9") or o.get("Confirmationtime")]
    if not orders:
        return 0, "100%", "100%"
    return (len(finished), "%d%%" % round(100.0 * len(accepted) / len(orders)),
            "%d%%" % round(100.0 * len(finished) / len(orders)))


def reviews(store, car_id):
    """The renters' reviews of the car, newest first."""
    rows = [c for c in store.rows("comments", carid=car_id) if c.get("type") == "user"]
    return sorted(rows, key=lambda c: c.get("addtime", ""), reverse=True)


def score(rows, field):
    values = [number(r.get(field)) for r in rows]
    values = [v for v in values if v is not None]
    return "%.1f" % (sum(values) / len(values)) if values else "5.0"


def collected(store, uid, car_id):
    return bool(uid) and store.get("collections", uid=uid, carid=car_id) is not None


def list_row(store, car, x, y):
    """A car in the search / browsed lists (FindCarAdapter, NewFindCarBrowserListAdapter)."""
    _, rate, _ = order_stats(store, car["id"])
    return {"carid": car["id"], "id": car["id"], "carname": car.get("carname", ""), "imageurl": car.get("imageurl", ""),
            "moneys": car.get("carprice", ""), "caraddress": car.get("address", ""),
            "distance": km(distance_m(car, x, y)), "Percentage": rate,
            "Collectioncount": str(len(store.rows("collections", carid=car["id"]))), "city": car.get("city", "")}


def collect_row(store, car, x, y):
    """A favourite (CollectListAdapter, CollectionListAdapter)."""
    days, _, _ = order_stats(store, car["id"])
    return {"carid": car["id"], "carname": car.get("carname", ""), "carimage": car.get("imageurl", ""),
            "carprice": car.get("carprice", ""), "carnumber": car.get("Lpnumber", "") + car.get("Drivernumber", ""),
            "caraddress": car.get("address", ""), "orderdays": str(days),
            "Collectioncount": str(len(store.rows("collections", carid=car["id"]))),
            "distance": km(distance_m(car, x, y))}


def paged(rows, page, describe="成功"):
    """A page of 10; a page past the end answers "no more" (the lists stop paging on it)."""
    items, count = page_of(rows, page)
    if not items and str(page) not in ("", "0", "1"):
        return fail("没有更多数据", count=count)
    return ok(describe, date=items, count=count)


def as_map(reply):
    """Books the app reads as one map (Observable<Map>), not as a list of one map."""
    return reply[0]


# ---------------- home ----------------

def city_info(city):
    for c in load_reference("cities"):
        if city_key(c["city"]) == city_key(city):
            return c
    return None


def cartype_rows(req):
    """The body types with their placeholder pictures (GetModels, the home carousel)."""
    ensure_samples(req)
    rows = []
    for t in load_reference("cartypes"):
        image = req.store.get("banners", kind="cartypes", title=t["name"])
        if image is None:
            image = req.store.insert("banners", {"kind": "cartypes", "city": "", "title": t["name"], "weburl": "",
                                                 "imageurl": req.save_bytes(placeholder_png(t["color"], 300, 180),
                                                                            "cartype_%s.png" % t["id"])})
        rows.append({"id": t["id"], "name": t["name"], "imageurl": image["imageurl"]})
    return rows


def browsed_cars(store, uid, city):
    """The user's recently browsed cars, newest first, of the city when one is given."""
    seen, cars = set(), []
    for b in sorted(store.rows("browses", uid=uid), key=lambda r: (r["time"], int(r["id"])), reverse=True):
        car = store.get("cars", id=b["carid"])
        if car is None or b["carid"] in seen or (city and city_key(car.get("city")) != city_key(city)):
            continue
        seen.add(b["carid"])
        cars.append(car)
    return cars


@book("IndexNew")
def index_new(req):
    ensure_samples(req)
    store, city = req.store, city_key(req.get("city"))
    info = city_info(city) if city else None
    if city and info is None:
        return fail("当前城市未开通")
    flags = {k: (info or {}).get(k, "0") for k in ("zuche", "baoche", "jiesong", "changzu")}
    images = [b for b in store.rows("banners") if not b["city"] or not city or city_key(b["city"]) == city]

    def pictures(kind):
        # a page of this server (news.py) is kept as a path: answered on the host the phone used
        return [{"imageurl": b["imageurl"], "title": b["title"],
                 "weburl": req.base_url + b["weburl"][1:] if b["weburl"].startswith("/") else b["weburl"]}
                for b in images if b["kind"] == kind]

    new_cars = sorted([c for c in store.rows("cars") if listed(c) and (not city or c.get("city") == city)],
                      key=lambda c: (c.get("createtime", ""), int(c["id"])), reverse=True)[:10]
    uid = req.get("uid")
    browsed = browsed_cars(store, uid, city) if uid else []
    return ok("成功",
              dateIndexImage=pictures("banners"),
              dateIndexImage1=pictures("activities"),
              dateGetCarArea=cartype_rows(req),
              dateNewCar=[{"id": c["id"], "carname": c.get("carname", ""), "imageurl": c.get("imageurl", ""),
                           "price": c.get("carprice", "")} for c in new_cars],
              dateRecentbrowse=[list_row(store, c, req.get("X"), req.get("Y")) for c in browsed[:10]],
              Cityservicetype=[flags])


@book("SelectRecentbrowse_List")
def recent_browse_list(req):
    ensure_samples(req)
    uid = req.get("uid")
    if not uid:
        return fail("请先登录")
    cars = browsed_cars(req.store, uid, city_key(req.get("city")))
    return paged([list_row(req.store, c, req.get("X"), req.get("Y")) for c in cars], req.get("page"))


@book("Select_city")
def select_city(req):
    groups = []
    for c in sorted(load_reference("cities"), key=lambda c: c["index"]):
        if not groups or groups[-1]["index"] != c["index"]:
            groups.append({"index": c["index"], "cityList": []})
        groups[-1]["cityList"].append({"city": c["city"], "isOpen": c["isOpen"]})
    return ok("成功", date=groups)


# ---------------- brands, series, models, body types ----------------

def brand_of(name):
    for b in load_reference("brands"):
        if b["name"] == (name or "").strip():
            return b
    return None


@book("GetCarBrand")
def get_car_brand(req):
    brands = load_reference("brands")
    data = [{"name": "热门品牌", "list": [{"name": b["name"], "state": b["letter"], "imageurl": brand_logo(req, b)}
                                       for b in brands if b["hot"] == "1"]}]
    for b in sorted(brands, key=lambda b: b["letter"]):
        if data[-1]["name"] != b["letter"] or len(data) == 1:
            data.append({"name": b["letter"], "list": []})
        data[-1]["list"].append({"name": b["name"], "state": b["letter"], "imageurl": brand_logo(req, b)})
    return as_map(ok("成功", data=data))


def brand_logo(req, brand):
    ensure_samples(req)
    image = req.store.get("banners", kind="brands", title=brand["name"])
    if image is None:
        image = req.store.insert("banners", {"kind": "brands", "city": "", "title": brand["name"], "weburl": "",
                                             "imageurl": req.save_bytes(placeholder_png(brand["color"], 64, 64),
                                                                        "brand_%s.png" % brand["letter"])})
    return image["imageurl"]


@book("GetCarBrandDetail")
def get_car_brand_detail(req):
    brand = brand_of(req.get("brand"))
    if brand is None:
        return as_map(fail("没有该品牌"))
    makers = brand["makers"]
    reply = {"data": [{"name": s} for m in makers for s in m["series"]]}
    # 两个厂商分两栏（SelCarSeriesActivity）
    for i, suffix in enumerate(("", "1")):
        maker = makers[i] if i < len(makers) else None
        reply["datename" + suffix] = maker["maker"] if maker else ""
        reply["date" + suffix] = [{"Carseries": s, "brand": brand["name"]} for s in maker["series"]] if maker else []
    return as_map(ok("成功", **reply))


@book("getbrandyeardetail")
def get_brand_year_detail(req):
    brand, series = req.get("brand").strip(), req.get("Carseries").strip()
    models = [m for m in load_reference("models") if m["brand"] == brand and m["carseries"] == series]
    if not models:
        return as_map(fail("没有该车系的车型"))
    years = []
    for m in sorted(models, key=lambda m: m["caryears"], reverse=True):
        if not years or years[-1]["years"] != m["caryears"]:
            years.append({"years": m["caryears"], "detail": []})
        years[-1]["detail"].append({"id": m["id"], "carname": m["carname"], "cartype": m["carname"], "price": m["price"],
                                    "imageurl": ""})
    return as_map(ok("成功", date=years))


@book("GetModels")
def get_models(req):
    return ok("成功", date=cartype_rows(req))


@book("GetCarBrandMatching")
def get_car_brand_matching(req):
    text = req.get("brand").strip().lower()
    if not text:
        return as_map(ok("成功", data=[]))
    data = []
    for b in load_reference("brands"):
        series = [s for m in b["makers"] for s in m["series"]]
        if text in b["name"].lower():
            data.append({"brand": b["name"], "carseries": ""})
            data.extend({"brand": b["name"], "carseries": s} for s in series)
        else:
            data.extend({"brand": b["name"], "carseries": s} for s in series if text in s.lower())
    return as_map(ok("成功", data=data[:20]))


# ---------------- search ----------------

def choices(text):
    """"'自动挡','手动挡'" -> {"自动挡", "手动挡"} (the app quotes gearbox and seat values)."""
    return {v.strip().strip("'").strip() for v in (text or "").split(",") if v.strip().strip("'").strip()}


@book("SearchCar")
def search_car(req):
    ensure_samples(req)
    store = req.store
    city, brand = city_key(req.get("city")), req.get("brandnew").strip()
    series = {s for s in (req.get("Cars").strip(), req.get("carseries").strip()) if s}
    low, high = number(req.get("minmoney")), number(req.get("maxmoney"))
    types, gearboxes, seats = choices(req.get("Models")), choices(req.get("types")), choices(req.get("Dnumber"))
    keys = req.get("keys").strip().lower()
    x, y = req.get("X"), req.get("Y")
    found = []
    for car in store.rows("cars"):
        price = number(car.get("carprice")) or 0
        text = " ".join(car.get(k, "") for k in ("carname", "brand", "carseries", "address")).lower()
        if not listed(car) or (city and car.get("city") != city) or (brand and car.get("brand") != brand) \
                or (series and car.get("carseries") not in series) \
                or (low is not None and price < low) or (high is not None and price > high) \
                or (types and str(car.get("Models")) not in types) or (gearboxes and car.get("types") not in gearboxes) \
                or (seats and car.get("Dnumber") not in seats) or (keys and keys not in text):
            continue
        found.append(car)
    order = req.get("orderby")
    if order == "Distance":
        far = float("inf")
        found.sort(key=lambda c: (distance_m(c, x, y) if distance_m(c, x, y) is not None else far, int(c["id"])))
    elif order == "Salecount":
        found.sort(key=lambda c: (-order_stats(store, c["id"])[0], int(c["id"])))
    else:
        # 综合排序：新上架的在前
        found.sort(key=lambda c: (c.get("createtime", ""), int(c["id"])), reverse=True)
    return paged([list_row(store, c, x, y) for c in found], req.get("page"))


# ---------------- detail, reviews ----------------

@book("GetCarSingleForId")
def get_car_single(req):
    ensure_samples(req)
    store, uid = req.store, req.get("uid")
    car = store.get("cars", id=req.get("carid"))
    if car is None:
        return fail(NO_CAR)
    if uid and store.get("users", id=uid) is not None:
        store.insert("browses", {"uid": uid, "carid": car["id"], "time": now()})
    owner = store.get("users", id=car.get("uid")) or {}
    days, rate, deal = order_stats(store, car["id"])
    comments = reviews(store, car["id"])
    metres = distance_m(car, req.get("X"), req.get("Y"))
    # 车辆没设置的用车时长取平台默认值
    times = load_reference("owner_cars")["times"]
    reply = ok("成功",
              carid=car["id"], id=car["id"], userid=car.get("uid", ""), username=owner.get("username", ""),
              usertel=owner.get("tel", ""), automatic=car.get("Automatic", "0"), Trusteeship=car.get("Trusteeship", "0"),
              useriamge=owner.get("imageurl", ""), city=car.get("city", ""), carname=car.get("carname", ""),
              brand=car.get("brand", ""), carseries=car.get("carseries", ""), caryears=car.get("caryears", ""),
              carprice=car.get("carprice", ""), Lpnumber=car.get("Lpnumber", ""),
              Drivernumber=car.get("Drivernumber", ""), Dnumber=car.get("Dnumber", ""), types=car.get("types", ""),
              address=car.get("address", ""), Xcoordinates=car.get("Xcoordinates", ""),
              Ycoordinates=car.get("Ycoordinates", ""), distance="%d" % round(metres or 0),
              Issendcar=car.get("Issendcar", "0"), IsWorkingDay=car.get("IsWorkingDay", "0"),
              IsWeekend=car.get("IsWeekend", "0"), DeliveryStart=car.get("DeliveryStart", ""),
              DeliveryEnd=car.get("DeliveryEnd", ""), Contents=car.get("Contents", ""),
              Mileage=car.get("Mileage", ""), Limit=car.get("Limit", ""),
              minhour=car.get("minhour") or times["minhour"], maxhour=car.get("maxhour") or times["maxhour"],
              IsCollection="1" if collected(store, uid, car["id"]) else "0",
              Collectioncount=str(len(store.rows("collections", carid=car["id"]))),
              Daycount=str(days), Percentage=rate, volume=deal,
              evaluate=score(comments, "lastcount"), Commentcount=str(len(comments)),
              Commentlist=[comment_row(store, c) for c in comments[:1]],
              carimage=car.get("imageurl", ""), imagelist=[{"imageurl": u} for u in car.get("images") or []],
              carusetime=[{"day": d} for d in car.get("usetime") or []],
              Configuration=[{"id": o.get("id", ""), "name": o.get("name", ""), "state": o.get("state", "false"),
                              "configimage": o.get("imageurl", "")} for o in car.get("Configuration") or []])
    reply[0].update(car_extras(store, car))
    return reply


def comment_row(store, comment):
    writer = store.get("users", id=comment.get("uid")) or {}
    return {"sendname": writer.get("username") or writer.get("tel", ""), "sendimage": writer.get("imageurl", ""),
            "addtime": comment.get("addtime", ""), "contents": comment.get("contents", ""),
            "lastcount": comment.get("lastcount", ""), "typename": comment.get("typename", "")}


@book("SelectComment_List")
def select_comment_list(req):
    ensure_samples(req)
    car = req.store.get("cars", id=req.get("carid"))
    if car is None:
        return fail(NO_CAR)
    comments = reviews(req.store, car["id"])
    reply = paged([comment_row(req.store, c) for c in comments], req.get("page"))
    reply[0].update(Allcount=score(comments, "lastcount"), appearancecount=score(comments, "appearance"),
                    drivecount=score(comments, "drive"), servicecount=score(comments, "service"),
                    othercount=score(comments, "other"))
    return reply


# ---------------- favourites ----------------

@book("InsertCollection")
def insert_collection(req):
    ensure_samples(req)
    store, uid = req.store, req.get("uid")
    if not uid or store.get("users", id=uid) is None:
        return fail("请先登录")
    with store.lock:
        car = store.get("cars", id=req.get("carid"))
        if car is None:
            return fail(NO_CAR)
        if car.get("uid") == uid:
            return fail("不能收藏自己的车辆")
        # 已收藏则取消
        if store.delete("collections", uid=uid, carid=car["id"]):
            return ok("取消收藏成功!!")
        store.insert("collections", {"uid": uid, "carid": car["id"], "time": now()})
    return ok("收藏成功!!")


def favourites(store, uid):
    rows = sorted(store.rows("collections", uid=uid), key=lambda r: (r["time"], int(r["id"])), reverse=True)
    return [c for c in (store.get("cars", id=r["carid"]) for r in rows) if c is not None]


@book("SelectCollection_List")
def select_collection_list(req):
    ensure_samples(req)
    uid = req.get("uid")
    if not uid:
        return fail("请先登录")
    return paged([collect_row(req.store, c, "", "") for c in favourites(req.store, uid)], req.get("page"))


@book("SelectCollection_List1")
def select_collection_list1(req):
    ensure_samples(req)
    uid = req.get("uid")
    if not uid:
        return fail("请先登录")
    rows = [collect_row(req.store, c, req.get("X"), req.get("Y")) for c in favourites(req.store, uid)]
    return paged(rows, req.get("page"))
