"""Book registry and reply helpers.

A module in this package registers its handlers with one decorator line each:

    from books import book, ok, fail

    @book("User_Login")                  # /WebJson.aspx?book=User_Login
    def user_login(req): ...

    @book("CancelOrder", site="ATweb")   # /ATweb.aspx?book=CancelOrder
    def cancel_order(req): ...

A handler gets the request (req.get(name), req.params, req.files, req.store, req.save_file(...),
req.save_base64(...)) and returns the JSON reply (usually ok(...) or fail(...)).
"""
import importlib
import pkgutil

BOOKS = {}


def book(name, site="WebJson"):
    def register(func):
        BOOKS[(site.lower(), name.lower())] = func
        return func
    return register


def find(site, name):
    return BOOKS.get((site.lower(), (name or "").lower()))


def load_all():
    """Imports every module of this package, so their @book lines run."""
    for info in pkgutil.iter_modules(__path__):
        importlib.import_module(__name__ + "." + info.name)


def ok(describe="成功", **fields):
    """A success reply: a list holding one map with msg "success"."""
    reply = {"msg": "success", "describe": describe}
    reply.update(fields)
    return [reply]


def fail(describe, **fields):
    """An error reply: msg "error" and the text the app shows (describe)."""
    reply = {"msg": "error", "describe": describe}
    reply.update(fields)
    return [reply]


def page_of(rows, page, size=10):
    """Rows of the 1-based page (size per page) and the total count as a string."""
    try:
        page = max(int(page), 1)
    except (TypeError, ValueError):
        page = 1
    return rows[(page - 1) * size:page * size], str(len(rows))
