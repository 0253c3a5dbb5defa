"""Long rent and shared cars: the cars owners offer for sharing (IWantToShareActivity), listed as long-rent offers
(UseCarLongtimeActivity), booking requests on an offer and posted needs (ApplyAddActivity).

Table "sharecars": one row per InsertShareCar {uid, city, carnumber, cartype (model id), carname, years, carcolor,
carprice, tel, addtime}. Table "sharecar_orders": ShareCar_Order {uid, sid, city, tel, addtime}.
Table "sharecar_needs": ShareCar_Order1 {uid, content, city, tel, addtime}.
"""
import re
import time

from books import book, fail, ok, page_of
from store import load_reference

MOBILE = re.compile(r"^1\d{10}$")


def now():
    return time.strftime("%Y-%m-%d %H:%M:%S")


def offer(car):
    """An offer as the long-rent list shows it."""
    return {"id": car["id"], "carname": car["carname"], "carprice": car["carprice"], "years": car["years"],
            "mileage": "", "carimage": "", "city": car["city"], "carcolor": car["carcolor"]}


@book("InsertShareCar")
def insert_share_car(req):
    city, number, model_id, tel = (req.get(k).strip() for k in ("city", "carnumber", "cartype", "tel"))
    if not city:
        return fail("请选择所在城市")
    if len(number) < 6:
        return fail("请输入正确的车牌号")
    model = next((m for m in load_reference("models") if m["id"] == model_id), None)
    if model is None:
        return fail("请选择您的车型品牌")
    if not MOBILE.match(tel):
        return fail("请输入正确的手机号码")
    with req.store.lock:
        if req.store.get("sharecars", carnumber=number.upper()):
            return fail("该车辆已提交过共享")
        req.store.insert("sharecars", {
            "uid": req.get("uid"), "city": city, "carnumber": number.upper(), "cartype": model_id,
            "carname": model["carname"], "years": req.get("years").strip(), "carcolor": req.get("carcolor").strip(),
            "carprice": req.get("carprice").strip(), "tel": tel, "addtime": now()})
    return ok("提交成功")


@book("SelectShareCar_List")
def select_share_car_list(req):
    cars = sorted(req.store.rows("sharecars"), key=lambda c: (c["addtime"], int(c["id"])), reverse=True)
    items, count = page_of([offer(c) for c in cars], req.get("page"))
    if not items:
        return fail("暂无数据" if count == "0" else "没有更多数据", date=[], count=count)
    return ok("成功", date=items, count=count)


@book("ShareCar_Order")
def share_car_order(req):
    sid, city, tel = req.get("sid"), req.get("city").strip(), req.get("tel").strip()
    if req.store.get("sharecars", id=sid) is None:
        return fail("该车辆已下架")
    if not MOBILE.match(tel):
        return fail("请输入正确的手机号码")
    req.store.insert("sharecar_orders", {"uid": req.get("uid"), "sid": sid, "city": city, "tel": tel, "addtime": now()})
    return ok("预订成功")


@book("ShareCar_Order1")
def share_car_need(req):
    content, city, tel = req.get("content").strip(), req.get("city").strip(), req.get("tel").strip()
    if not city:
        return fail("请选择所在城市")
    if not MOBILE.match(tel):
        return fail("请输入正确的手机号码")
    if not content:
        return fail("请输入您的用车需求")
    req.store.insert("sharecar_needs", {"uid": req.get("uid"), "content": content, "city": city, "tel": tel,
                                        "addtime": now()})
    return ok("申请成功")
