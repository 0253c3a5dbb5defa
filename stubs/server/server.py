"""Backend replacement for the rent-car app: answers /WebJson.aspx?book=X and /ATweb.aspx?book=X.

    python3 stubs/server/server.py [--port 18631] [--data DIR]
"""
import argparse
import base64
import binascii
import json
import logging
import mimetypes
import os
import re
import sys
import traceback
import uuid
from email import policy
from email.parser import Parser
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, quote, unquote, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
sys.path.insert(0, HERE)

import books  # noqa: E402
from store import Store  # noqa: E402

log = logging.getLogger("server")

SITES = {"/webjson.aspx": "WebJson", "/atweb.aspx": "ATweb"}


def parse_multipart(body, content_type):
    """Text fields as {name: str}, file parts as {name: {"filename", "content_type", "data"}}."""
    fields, files = {}, {}
    m = re.search(r'boundary="?([^";]+)"?', content_type)
    if not m:
        return fields, files
    delimiter = b"--" + m.group(1).encode("latin-1")
    for chunk in body.split(delimiter)[1:]:
        if chunk.startswith(b"--"):
            break
        if chunk.startswith(b"\r\n"):
            chunk = chunk[2:]
        head, _, data = chunk.partition(b"\r\n\r\n")
        if data.endswith(b"\r\n"):
            data = data[:-2]
        headers = Parser(policy=policy.HTTP).parsestr(head.decode("utf-8", "replace") + "\r\n\r\n", headersonly=True)
        name = headers.get_param("name", header="content-disposition")
        if name is None:
            continue
        filename = headers.get_param("filename", header="content-disposition")
        if filename is None:
            fields[name] = data.decode("utf-8", "replace")
        else:
            files[name] = {"filename": filename, "content_type": headers.get_content_type(), "data": data}
    return fields, files


class Request:
    """What a book handler sees."""

    def __init__(self, server, site, book, params, files, base_url):
        self.store = server.store
        self.files_dir = server.files_dir
        self.site = site
        self.book = book
        self.params = params
        self.files = files
        self.base_url = base_url
        self.log = log

    def get(self, name, default=""):
        return self.params.get(name, default)

    def save_bytes(self, data, filename):
        """Keeps the bytes under DATA/files and answers the URL this server serves them under."""
        stored = uuid.uuid4().hex + "_" + re.sub(r"[^\w.\-]", "_", os.path.basename(filename or "file"))
        with open(os.path.join(self.files_dir, stored), "wb") as f:
            f.write(data)
        return self.base_url + "files/" + quote(stored)

    def save_file(self, name):
        """Saves the uploaded file part `name`; answers its URL, or "" when there is none."""
        part = self.files.get(name)
        return self.save_bytes(part["data"], part["filename"]) if part else ""

    def save_base64(self, text, filename="image.jpg"):
        """Saves a base64 text (as the app sends photos) as a file; answers its URL, or "" if it isn't base64."""
        try:
            data = base64.b64decode(text, validate=False)
        except (binascii.Error, ValueError):
            return ""
        return self.save_bytes(data, filename) if data else ""


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    # head and body go out in two writes on a kept-alive connection: without this the body waits for an ack
    disable_nagle_algorithm = True

    def log_message(self, fmt, *args):
        log.info("%s %s", self.address_string(), fmt % args)

    def do_GET(self):
        self.handle_any(b"")

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        self.handle_any(self.rfile.read(length) if length else b"")

    def send_body(self, status, body, content_type):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def send_json(self, value, status=200):
        self.send_body(status, json.dumps(value, ensure_ascii=False).encode("utf-8"), "application/json; charset=utf-8")

    def handle_any(self, body):
        url = urlsplit(self.path)
        path = url.path.lower()
        query = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        if path == "/health":
            self.send_body(200, b"ok", "text/plain")
        elif path.startswith("/files/"):
            self.send_file(unquote(url.path[len("/files/"):]))
        elif path == "/debug/sms":
            tel = query.get("tel")
            self.send_json(self.server.store.rows("sms", tel=tel) if tel else self.server.store.rows("sms"))
        elif path == "/debug/push":
            uid = query.get("uid")
            self.send_json(self.server.store.rows("pushes", uid=uid) if uid else self.server.store.rows("pushes"))
        elif path in SITES:
            self.dispatch(SITES[path], query, body)
        elif books.find("path", path.lstrip("/")):
            # outside services the app calls by their own paths (bank card look-ups, Alipay's face check)
            self.dispatch("path", query, body, path.lstrip("/"))
        else:
            self.send_json({"msg": "error", "describe": "no such path " + url.path}, 404)

    def send_file(self, name):
        path = os.path.join(self.server.files_dir, os.path.basename(name))
        if not os.path.isfile(path):
            self.send_json({"msg": "error", "describe": "no such file"}, 404)
            return
        with open(path, "rb") as f:
            data = f.read()
        self.send_body(200, data, mimetypes.guess_type(path)[0] or "application/octet-stream")

    def dispatch(self, site, query, body, name=None):
        params, files = dict(query), {}
        content_type = self.headers.get("Content-Type") or ""
        if body and content_type.startswith("application/x-www-form-urlencoded"):
            params.update({k: v[0] for k, v in parse_qs(body.decode("utf-8"), keep_blank_values=True).items()})
        elif body and content_type.startswith("multipart/"):
            fields, files = parse_multipart(body, content_type)
            params.update(fields)
        name = name or params.get("book", "")
        handler = books.find(site, name)
        if handler is None:
            log.warning("unknown book %s (%s)", name, site)
            self.send_json(books.fail("unknown book " + name))
            return
        base_url = "http://%s/" % (self.headers.get("Host") or "127.0.0.1:%d" % self.server.server_port)
        try:
            reply = handler(Request(self.server, site, name, params, files, base_url))
        except Exception:
            log.error("book %s failed:\n%s", name, traceback.format_exc())
            self.send_json(books.fail("server error in book " + name), 500)
            return
        if isinstance(reply, str):  # a web page (books of site "path" the app shows in a web view)
            self.send_body(200, reply.encode("utf-8"), "text/html; charset=utf-8")
            return
        self.send_json(reply)


class Server(ThreadingHTTPServer):
    daemon_threads = True

    def __init__(self, port, data_dir):
        super().__init__(("127.0.0.1", port), Handler)
        self.store = Store(data_dir)
        self.files_dir = os.path.join(data_dir, "files")
        os.makedirs(self.files_dir, exist_ok=True)


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, default=18631)
    parser.add_argument("--data", default=os.path.join(HERE, "run"), help="data dir (default stubs/server/run)")
    args = parser.parse_args()
    logging.basicConfig(level=logging.INFO, format="%(asctime)s %(name)s %(levelname)s %(message)s")
    books.load_all()
    server = Server(args.port, args.data)
    log.info("listening on http://127.0.0.1:%d/ with data in %s (%d books)", args.port, args.data, len(books.BOOKS))
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()
