// Stand-in for the app's backend and dispatcher (not the real service): a small in-memory server
// for local runs and tests of the driver app. One HTTP server on 127.0.0.1:$PORT (default 8089)
// serves the app's REST API under /api/, Socket.IO v4 on /socket.io/, an OSRM-like route
// endpoint, a Telegram-like log sink, generated files, receipt pages and a dispatcher API.
// All state lives in memory, seeded from seed.json (or $SEED); nothing is persisted.
//
// Run:  npm ci && PORT=8089 node server.js          (QUIET=1 silences the request log)
//
// App side (see ApiService.kt): every /api/driver/* and /api/common/* call needs
// "Authorization: Bearer <token>" from POST /api/driver/login, except the login itself and
// GET /api/common/files/policy (the login screen asks for it before a token exists).
// Business failures answer HTTP 200 {data:null, message, success:false}; no token: HTTP 401.
// Other hosts the app calls, rewritten to this server with their path kept:
//   GET  /route/v1/driving/{lon1},{lat1};{lon2},{lat2}   L-shaped route, OSRM response shape
//   POST /api/driver/ban                                 marks the caller banned
//   POST /bot{TOKEN}/sendMessage?chat_id=..&text=..      keeps the log text
// Socket.IO: header "token" must be a live login token.
//   in:  sendLocation, sendFare, sendAudio (JSON strings, as the app sends, or objects)
//   out: newOrder, cancelOrder, takeOrder, driverBalance, driverBlock, receiveAudio,
//        dispatcherOnline, dispatcherOffline (objects)
//
// Dispatcher API (no auth, JSON in/out):
//   GET  /dispatcher/state                       drivers (positions, fares, bans), orders, logs
//   POST /dispatcher/orders                      {addresses:[addressId | {name,lat,lon}, ...],
//        price, tariff (id or name), driverId?, clientId?, name?, waitingTime?, plusActivity?,
//        minusActivity?, via? (default "dispatcher"; "bot" or "app": the ride screen asks for a
//        route)} -> newOrder to that driver only, or to every online driver with the tariff
//   POST /dispatcher/orders/{id}/cancel          -> cancelOrder to all online drivers
//   POST /dispatcher/drivers/{id}/block          {minutes?} -> driverBlock (no minutes: for good)
//   POST /dispatcher/drivers/{id}/unblock        lifts a block and a fake-GPS ban
//   POST /dispatcher/drivers/{id}/balance        {balance} -> driverBalance
//   POST /dispatcher/online | /dispatcher/offline -> dispatcherOnline / dispatcherOffline
//   GET  /dispatcher/cards/{cardId}/code         the confirmation code "sent" for a new card
// Also served: GET /files/{name} (story placeholders, avatars, policy.html), GET /receipts/{id}.
'use strict';
const http = require('http');
const crypto = require('crypto');
const zlib = require('zlib');
const fs = require('fs');
const path = require('path');
const { Server } = require('socket.io');

const PORT = Number(process.env.PORT) || 8089;
const HOST = '127.0.0.1';
const PAGE = 10;
const seed = JSON.parse(fs.readFileSync(process.env.SEED || path.join(__dirname, 'seed.json'), 'utf8'));

// ---------- helpers ----------
const pad = (n) => String(n).padStart(2, '0');
const fmt = (d) => `${d.getFullYear()}-${pad(d.getMonth() + 1)}-${pad(d.getDate())} ${pad(d.getHours())}:${pad(d.getMinutes())}:${pad(d.getSeconds())}`;
const daysAgo = (n = 0, time = '12:00:00') => {
  const d = new Date(); const [h, m, s] = time.split(':').map(Number);
  d.setDate(d.getDate() - n); d.setHours(h, m, s || 0, 0); return d;
};
const num = (v) => (v === null || v === undefined || v === '' ? NaN : Number(v));
const isCoord = (lat, lon) => Number.isFinite(lat) && Number.isFinite(lon) && Math.abs(lat) <= 90 && Math.abs(lon) <= 180;
const rad = (x) => (x * Math.PI) / 180;
function haversine(lat1, lon1, lat2, lon2) {
  const a = Math.sin(rad(lat2 - lat1) / 2) ** 2 + Math.cos(rad(lat1)) * Math.cos(rad(lat2)) * Math.sin(rad(lon2 - lon1) / 2) ** 2;
  return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
}
const parseMaybeJson = (p) => { if (typeof p !== 'string') return p; try { return JSON.parse(p); } catch { return null; } };
const digits9 = (p) => String(p ?? '').replace(/\D/g, '').slice(-9);
const esc = (s) => String(s ?? '').replace(/[&<>"]/g, (c) => ({ '&': '&amp;', '<': '&lt;', '>': '&gt;', '"': '&quot;' }[c]));
const ok = (data = null, message = '') => ({ json: { data, message, success: true } });
const fail = (message, status = 200) => ({ status, json: { data: null, message, success: false } });

// ---------- state ----------
const branch = seed.branch;
const tariffs = seed.tariffs;
const tariffOf = (id) => tariffs.find((t) => t.id === id) || tariffs[0];
const addresses = seed.addresses;
const clients = new Map(seed.clients.map((c) => [c.id, { ...c }]));
const tokens = new Map(); // token -> driverId
const cards = new Map(); // cardId -> {id, driverId, number, expire, verified, code}
const receipts = new Map(); // receiptId -> {id, driverId, amount, cardNumber, date}
const files = new Map(); // name -> {type, data} (uploaded avatars)
const logs = []; // log messages sent through the Telegram-like endpoint
const orders = new Map();
let nextOrderId = seed.nextOrderId || 1;
let dispatcherOnline = true;
let audioRelayed = 0;

const drivers = new Map(seed.drivers.map((s) => [s.id, {
  ...s, car: { ...s.car }, tariffs: s.tariffs.map((t) => ({ ...t })),
  blocked: !!s.blocked,
  blockedUntil: s.blockedMinutes ? new Date(Date.now() + s.blockedMinutes * 60000) : null,
  debt: s.debt || 0, avatar: null, banned: null, location: null, fare: null,
  history: (s.history || []).map((h) => ({ orderId: h.orderId, type: h.type, price: h.price, tariffName: tariffOf(h.tariffId).name, at: daysAgo(h.daysAgo, h.time) })),
  transactions: (s.transactions || []).map((t) => ({ id: crypto.randomUUID(), amount: t.amount, comment: t.comment, receiptId: null, createdAt: daysAgo(t.daysAgo, t.time) })),
}]));
const stories = seed.stories.map((s) => ({ ...s, likes: new Set(s.likes), views: new Set(s.views) }));

function credit(d, amount, comment, receiptId = null) {
  d.balance += amount;
  const tx = { id: crypto.randomUUID(), amount, comment, receiptId, createdAt: new Date() };
  d.transactions.push(tx);
  return tx;
}
function blockMessage(d) {
  if (d.blocked) return 'User blocked';
  if (d.blockedUntil && d.blockedUntil > new Date()) return fmt(d.blockedUntil);
  return null;
}
const activeOf = (d) => [...orders.values()].find((o) => o.driverId === d.id && (o.status === 'taken' || o.status === 'started'));
const hasTariff = (d, tariffId) => d.tariffs.some((t) => t.tariffId === tariffId && t.isActive);
const visible = (o, d) => o.status === 'new' && (!o.forDriverId || o.forDriverId === d.id) && !o.skippedBy.includes(d.id) && (o.forDriverId === d.id || hasTariff(d, o.tariffId));
function nearestAddress(lat, lon) {
  let best = null, min = Infinity;
  for (const a of addresses) { const m = haversine(lat, lon, +a.lat, +a.lon); if (m < min) { min = m; best = a; } }
  return best;
}
function record(d, o, type, price = o.price) {
  d.history.push({ orderId: o.id, type, price, tariffName: tariffOf(o.tariffId).name, at: new Date() });
}

// ---------- JSON shapes the app reads ----------
const fileUrl = (base, name) => `${base}/files/${encodeURIComponent(name)}`;
function user(d, base) {
  const active = d.tariffs.filter((t) => t.isActive).map((t) => tariffOf(t.tariffId).name);
  return {
    avatar: d.avatar ? { urlPath: fileUrl(base, d.avatar) } : null, balance: d.balance,
    carModel: `${d.car.brand} ${d.car.model}`, fullName: d.fullName, id: d.id, phoneNumber: `998${d.phone}`,
    tariff: active.join(', '), carNumber: d.car.number, activity: d.activity, rating: d.rating ?? null,
    doneOrder: d.history.filter((h) => h.type === 'done').length,
    canceledOrder: d.history.filter((h) => h.type === 'canceled').length,
  };
}
function car(d) {
  const t = tariffOf((d.tariffs.find((x) => x.isActive) || d.tariffs[0]).tariffId);
  return { brand: d.car.brand, brandId: d.car.brandId, carModel: d.car.model, carModelId: d.car.modelId, carNumber: d.car.number,
    color: d.car.color, id: d.car.id, tariff: t.name, tariffId: t.id, type: d.car.type, year: d.car.year ?? null };
}
function orderNew(o) {
  const t = tariffOf(o.tariffId), c = clients.get(o.clientId);
  return {
    id: o.id, driverId: o.driverId ?? o.forDriverId ?? 0, name: o.name ?? null,
    startLat: o.start.lat, startLon: o.start.lon, finishLat: o.finish?.lat ?? null, finishLon: o.finish?.lon ?? null,
    orderVia: o.via, isStarted: o.status === 'started', tariffName: t.name, tariffBeginPrice: o.price,
    tariffInCityPrice: t.inCityPrice, tariffOutCityPrice: t.outCityPrice, tariffWaitPrice: t.waitPrice,
    clientId: o.clientId ?? 0, clientPhoneNumber: c?.phone ?? null, startAddressName: o.start.name,
    finishAddressName: o.finish?.name ?? null, inCityMeter: o.inCityMeter, outCityMeter: o.outCityMeter, waitTime: o.waitTime,
    waitingTime: o.waitingTime, additiveActivity: o.plusActivity, decreasedActivity: o.minusActivity,
    isTaximeter: o.via === 'taximeter', additionalPrice: o.addedPrice > 0,
  };
}
// SocketResponse as MainService parses it; distance (km) is from the recipient's last position.
function sockResp(o, d, driverId) {
  const t = tariffOf(o.tariffId), taker = drivers.get(o.driverId);
  const km = d?.location ? Math.round(haversine(d.location.lat, d.location.lon, o.start.lat, o.start.lon) / 100) / 10 : 0;
  return {
    orderId: o.id, balance: d?.balance ?? 0, name: o.name ?? null, startAddressName: o.start.name, tariffName: t.name,
    beginPrice: o.price, plusPrice: o.addedPrice, driverId: driverId ?? null, waitingTime: o.waitingTime,
    plusActivity: o.plusActivity, minusActivity: o.minusActivity, distance: km, startLan: o.start.lat, startLon: o.start.lon,
    isDelivery: /deliver/i.test(t.name), plus_activity: o.plusActivity, driverCarNumber: taker?.car.number ?? '',
    forMe: !!d && o.forDriverId === d.id,
  };
}
function paged(list, page, base, route) {
  const total = list.length, lastPage = Math.max(1, Math.ceil(total / PAGE));
  const link = (p) => `${base}/api/${route}page=${p}`;
  return {
    items: list.slice((page - 1) * PAGE, page * PAGE),
    links: { first: link(1), last: link(lastPage), prev: page > 1 ? link(page - 1) : null, next: page < lastPage ? link(page + 1) : null },
    meta: { total, per_page: PAGE, current_page: page, last_page: lastPage },
  };
}

// ---------- orders ----------
function resolvePoint(a) {
  if (typeof a === 'number' || /^\d+$/.test(String(a))) {
    const x = addresses.find((y) => y.id === Number(a));
    if (!x) throw new Error(`unknown address id ${a}`);
    return { name: x.name, lat: +x.lat, lon: +x.lon };
  }
  const lat = num(a?.lat), lon = num(a?.lon);
  if (!isCoord(lat, lon)) throw new Error('address needs an address id or {name, lat, lon}');
  return { name: a.name || nearestAddress(lat, lon)?.name || 'Point', lat, lon };
}
function createOrder(spec) {
  const pts = (spec.addresses || []).map(resolvePoint);
  if (!pts.length) throw new Error('addresses must hold at least one address');
  const t = typeof spec.tariff === 'string' && !/^\d+$/.test(spec.tariff)
    ? tariffs.find((x) => x.name.toLowerCase() === spec.tariff.toLowerCase())
    : tariffs.find((x) => x.id === Number(spec.tariff ?? tariffs[0].id));
  if (!t) throw new Error(`unknown tariff ${spec.tariff}`);
  if (spec.driverId != null && !drivers.has(Number(spec.driverId))) throw new Error(`unknown driver ${spec.driverId}`);
  const clientId = spec.clientId != null ? Number(spec.clientId) : [...clients.keys()][0] ?? 0;
  const price = spec.price != null ? Math.round(num(spec.price)) : t.beginPrice;
  if (!Number.isFinite(price) || price < 0) throw new Error('price must be a non-negative number');
  const o = {
    id: spec.id ?? nextOrderId++, status: spec.status || 'new', via: spec.via || 'dispatcher', name: spec.name ?? null,
    start: pts[0], finish: pts.length > 1 ? pts[pts.length - 1] : null, tariffId: t.id, price, clientId,
    addedPrice: clients.get(clientId)?.addedPrice ?? 0, forDriverId: spec.driverId != null ? Number(spec.driverId) : null,
    driverId: spec.takenBy ?? null, waitingTime: Number(spec.waitingTime ?? 15), plusActivity: Number(spec.plusActivity ?? 1),
    minusActivity: Number(spec.minusActivity ?? 1), skippedBy: [], inCityMeter: 0, outCityMeter: 0, waitTime: 0,
    fare: null, createdAt: new Date(),
  };
  orders.set(o.id, o);
  return o;
}
const onlineIds = () => [...new Set([...io.sockets.sockets.values()].map((s) => s.data.driverId))];
const toDriver = (id, event, payload) => io.to(`driver:${id}`).emit(event, payload);
function announce(o) {
  for (const id of onlineIds()) { const d = drivers.get(id); if (visible(o, d)) toDriver(id, 'newOrder', sockResp(o, d, o.forDriverId)); }
}
const emitBalance = (d) => toDriver(d.id, 'driverBalance', { driverId: d.id, balance: d.balance });
function release(o, d) { // the driver gives the order back: it is offered to the others again
  Object.assign(o, { status: 'new', driverId: null, forDriverId: null, fare: null });
  o.skippedBy.push(d.id);
  d.activity -= o.minusActivity;
  announce(o);
}
function finish(d, o, price, inCity, outCity, waitSec, lat, lon, extra = {}) {
  Object.assign(o, { status: 'done', finalPrice: price, inCityMeter: inCity,
    outCityMeter: outCity, waitTime: waitSec, ...extra });
  if (isCoord(lat, lon)) o.finish = { name: nearestAddress(lat, lon)?.name || 'Point', lat, lon };
  const commission = Math.round((price * (branch.commissionPercent || 0)) / 100);
  if (commission) credit(d, -commission, `Commission for order #${o.id}`);
  record(d, o, 'done', price);
  return commission;
}
const waitSeconds = (v) => { // "mm:ss" (OrderSuccessBody) or seconds
  if (typeof v === 'string' && v.includes(':')) return v.split(':').reduce((a, x) => a * 60 + (Number(x) || 0), 0);
  return Number.isFinite(num(v)) ? Math.round(num(v)) : 0;
};
for (const s of seed.orders || []) createOrder(s);

// ---------- generated files ----------
const crcTable = Array.from({ length: 256 }, (_, n) => { for (let k = 0; k < 8; k++) n = n & 1 ? 0xedb88320 ^ (n >>> 1) : n >>> 1; return n >>> 0; });
const crc32 = (b) => { let c = ~0; for (const x of b) c = crcTable[(c ^ x) & 255] ^ (c >>> 8); return ~c >>> 0; };
function png(w, h, rgb) {
  const chunk = (type, data) => {
    const len = Buffer.alloc(4), crc = Buffer.alloc(4), td = Buffer.concat([Buffer.from(type), data]);
    len.writeUInt32BE(data.length); crc.writeUInt32BE(crc32(td)); return Buffer.concat([len, td, crc]);
  };
  const ihdr = Buffer.alloc(13); ihdr.writeUInt32BE(w, 0); ihdr.writeUInt32BE(h, 4); ihdr[8] = 8; ihdr[9] = 2;
  const row = Buffer.alloc(1 + w * 3); for (let i = 0; i < w * 3; i++) row[1 + i] = rgb[i % 3];
  return Buffer.concat([Buffer.from([137, 80, 78, 71, 13, 10, 26, 10]), chunk('IHDR', ihdr),
    chunk('IDAT', zlib.deflateSync(Buffer.concat(Array(h).fill(row)))), chunk('IEND', Buffer.alloc(0))]);
}
function generatedFile(name) {
  const up = files.get(name);
  if (up) return up;
  const h = crypto.createHash('md5').update(name).digest();
  if (/\.png$/i.test(name)) return { type: 'image/png', data: png(360, 640, [h[0], h[1], h[2]]) };
  if (/\.mp4$/i.test(name)) { // placeholder bytes: an "ftyp" box and a "free" box, not a playable clip
    const b = Buffer.alloc(1024); b.writeUInt32BE(24, 0); b.write('ftypisom', 4); b.writeUInt32BE(512, 12);
    b.write('isommp41', 16); b.writeUInt32BE(1000, 24); b.write('free', 28); return { type: 'video/mp4', data: b };
  }
  if (name === 'policy.html') {
    const p = seed.policy;
    return { type: 'text/html; charset=utf-8', data: Buffer.from(`<!doctype html><html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width"><title>${esc(p.title)}</title></head><body><h1>${esc(p.title)}</h1>${p.paragraphs.map((x) => `<p>${esc(x)}</p>`).join('')}<p><small>${esc(branch.name)}</small></p></body></html>`) };
  }
  return null;
}
function imageType(b) {
  if (b.subarray(0, 4).equals(Buffer.from([137, 80, 78, 71]))) return ['image/png', 'png'];
  if (b[0] === 0xff && b[1] === 0xd8) return ['image/jpeg', 'jpg'];
  return null;
}
function multipart(buf, ct) {
  const m = /boundary=(?:"([^"]+)"|([^;\s]+))/i.exec(ct || '');
  const parts = {};
  if (!m) return parts;
  const delim = Buffer.from(`--${m[1] || m[2]}`);
  let pos = buf.indexOf(delim);
  while (pos >= 0) {
    const start = pos + delim.length;
    if (buf.subarray(start, start + 2).toString() === '--') break;
    const next = buf.indexOf(delim, start);
    if (next < 0) break;
    const part = buf.subarray(start + 2, next - 2), sep = part.indexOf('\r\n\r\n');
    const head = part.subarray(0, sep).toString(), name = /name="([^"]*)"/i.exec(head)?.[1];
    if (name && sep >= 0) parts[name] = { data: part.subarray(sep + 4), filename: /filename="([^"]*)"/i.exec(head)?.[1] };
    pos = next;
  }
  return parts;
}

// ---------- routes ----------
const routes = [];
const route = (method, re, handler, open = false) => routes.push({ method, re, handler, open });

route('POST', /^\/api\/driver\/login$/, ({ body }) => {
  const d = [...drivers.values()].find((x) => x.phone === digits9(body.phone_number));
  if (!d || String(body.password ?? '') !== d.password) return fail('Phone number or password is incorrect');
  const token = crypto.randomBytes(24).toString('hex');
  tokens.set(token, d.id);
  return ok({ token });
}, true);
route('GET', /^\/api\/driver\/logout$/, ({ d, token }) => {
  tokens.delete(token);
  for (const s of io.sockets.sockets.values()) if (s.data.token === token) s.disconnect(true);
  return ok(null, `Goodbye, ${d.fullName}`);
});
route('GET', /^\/api\/driver\/start$/, ({ d }) => {
  const blocked = blockMessage(d);
  if (blocked) return fail(blocked);
  const o = activeOf(d);
  return ok(o ? orderNew(o) : null);
});
route('POST', /^\/api\/driver\/ban$/, ({ d, body }) => {
  d.banned = { reason: body.reason ?? 'unknown', at: fmt(new Date()) };
  return ok(null, 'Driver banned');
});

// orders
route('POST', /^\/api\/driver\/orders\/take\/(\d+)$/, ({ d, m }) => {
  const o = orders.get(Number(m[1]));
  if (!o || o.status === 'canceled') return fail('Order not found');
  if (o.status !== 'new') return fail(o.driverId === d.id ? 'You have already taken this order' : 'Order already taken by another driver');
  if (o.forDriverId && o.forDriverId !== d.id) return fail('Order is assigned to another driver');
  const blocked = blockMessage(d);
  if (blocked) return fail(blocked);
  if (activeOf(d)) return fail('Finish your current order first');
  if (d.balance < 0) return fail('Your balance is negative; top it up to take orders');
  Object.assign(o, { status: 'taken', driverId: d.id });
  d.activity += o.plusActivity;
  for (const id of onlineIds()) if (id !== d.id) toDriver(id, 'takeOrder', sockResp(o, drivers.get(id), d.id));
  return ok(orderNew(o));
});
route('POST', /^\/api\/driver\/taximeter\/start$/, ({ d, body }) => {
  const lat = num(body.lat), lon = num(body.lon);
  if (!isCoord(lat, lon)) return fail('lat and lon are required');
  if (activeOf(d)) return fail('Finish your current order first');
  const t = d.tariffs.find((x) => x.isActive);
  if (!t) return fail('Turn on a tariff first');
  const o = createOrder({ addresses: [{ lat, lon }], tariff: t.tariffId, clientId: 0, via: 'taximeter', status: 'started', takenBy: d.id });
  return ok(orderNew(o));
});
route('POST', /^\/api\/driver\/orders\/start$/, ({ d, body }) => {
  const o = activeOf(d);
  if (!o) return fail('You have no active order');
  if (o.status === 'taken') o.status = 'started';
  const c = clients.get(o.clientId);
  return ok({ clientBalance: c?.balance ?? 0, addedPrice: o.addedPrice });
});
route('POST', /^\/api\/driver\/orders\/done$/, ({ d, body }) => {
  const o = activeOf(d);
  if (!o) return fail('You have no active order');
  const price = Math.round(num(body.price));
  if (!Number.isFinite(price) || price < 0) return fail('price is required');
  let bonus = 0;
  if (body.clientCode != null) {
    const c = clients.get(o.clientId);
    if (!c || Number(body.clientCode) !== c.code) return fail('Client code is incorrect');
    bonus = Math.min(c.balance, price); c.balance -= bonus;
  }
  finish(d, o, price, Math.round(num(body.inCityMeter)) || 0, Math.round(num(body.outCityMeter)) || 0, waitSeconds(body.waitTime),
    num(body.finishLat), num(body.finishLon), { withdrawnBonus: bonus });
  if (bonus) credit(d, bonus, `Client bonus for order #${o.id}`);
  emitBalance(d);
  return ok({ withdrawnBonus: bonus });
});
route('POST', /^\/api\/driver\/orders\/reject$/, ({ d, body }) => {
  const o = orders.get(Number(body.orderId));
  if (!o || !(visible(o, d) || activeOf(d) === o)) return fail('Order not found');
  record(d, o, 'skipped');
  if (activeOf(d) === o) {
    if (o.via === 'taximeter') { o.status = 'canceled'; d.activity -= o.minusActivity; } else release(o, d);
    return ok([]);
  }
  o.skippedBy.push(d.id); d.activity -= o.minusActivity;
  if (o.forDriverId === d.id) { o.forDriverId = null; announce(o); }
  return ok([]);
});
route('POST', /^\/api\/driver\/orders\/cancel\/(\d+)$/, ({ d, m }) => {
  const o = orders.get(Number(m[1]));
  if (!o || activeOf(d) !== o) return fail('Order not found among your orders');
  record(d, o, 'canceled');
  if (o.via === 'taximeter') { o.status = 'canceled'; d.activity -= o.minusActivity; } else release(o, d);
  return ok(`Order #${o.id} canceled`);
});
// type: 1 every order the driver accepted (done or canceled), 3 done, -3 skipped, -2 canceled
const HISTORY = { 1: ['done', 'canceled'], 3: ['done'], '-3': ['skipped'], '-2': ['canceled'] };
route('GET', /^\/api\/driver\/orders\/order-history$/, ({ d, q, base }) => {
  const types = HISTORY[q.get('type')];
  if (!types) return fail('type must be one of 1, 3, -3, -2');
  const page = Math.max(1, parseInt(q.get('page'), 10) || 1);
  const list = d.history.filter((h) => types.includes(h.type)).sort((a, b) => b.at - a.at)
    .map((h) => ({ id: h.orderId, price: h.price, tariffName: h.tariffName, createTime: fmt(h.at), dateString: null }));
  return ok(paged(list, page, base, `driver/orders/order-history?type=${q.get('type')}&`));
});

// money
const maskCard = (n) => `${n.slice(0, 6)}******${n.slice(-4)}`;
const cardJson = (c) => ({ id: c.id, number: maskCard(c.number), expire: `${c.expire.slice(0, 2)}/${c.expire.slice(2)}` });
route('GET', /^\/api\/driver\/cards$/, ({ d }) => ok([...cards.values()].filter((c) => c.driverId === d.id && c.verified).map(cardJson)));
route('POST', /^\/api\/driver\/cards$/, ({ d, body }) => {
  const number = String(body.number ?? '').replace(/\D/g, ''), expire = String(body.expire ?? '').replace(/\D/g, '');
  if (number.length !== 16) return fail('Card number must have 16 digits');
  if (expire.length !== 4 || +expire.slice(0, 2) < 1 || +expire.slice(0, 2) > 12) return fail('Expiry date must be MMYY');
  if ([...cards.values()].some((c) => c.driverId === d.id && c.verified && c.number === number)) return fail('This card is already added');
  const c = { id: crypto.randomBytes(8).toString('hex'), driverId: d.id, number, expire, verified: false, code: String(crypto.randomInt(100000, 1000000)) };
  cards.set(c.id, c);
  return ok({ cardId: c.id, verify: { sent: true, phone: `+998 ${d.phone.slice(0, 2)} *** ** ${d.phone.slice(-2)}`, wait: 60 } });
});
route('POST', /^\/api\/driver\/cards\/verify$/, ({ d, body }) => {
  const c = cards.get(String(body.cardId ?? ''));
  if (!c || c.driverId !== d.id) return fail('Card not found');
  if (String(body.code ?? '') !== c.code) return fail('Confirmation code is incorrect');
  c.verified = true;
  return ok(cardJson(c));
});
route('DELETE', /^\/api\/driver\/cards\/([^/]+)$/, ({ d, m }) => {
  const c = cards.get(decodeURIComponent(m[1]));
  if (!c || c.driverId !== d.id) return fail('Card not found');
  cards.delete(c.id);
  return ok([]);
});
route('POST', /^\/api\/driver\/receipts\/create$/, ({ d, body }) => {
  const c = cards.get(String(body.card_id ?? ''));
  if (!c || c.driverId !== d.id || !c.verified) return fail('Card not found');
  const amount = parseInt(String(body.amount ?? '').replace(/\D/g, ''), 10);
  if (!(amount >= 1000 && amount <= 10000000)) return fail('Amount must be between 1000 and 10000000');
  const r = { id: crypto.randomBytes(6).toString('hex'), driverId: d.id, amount, cardNumber: maskCard(c.number), date: fmt(new Date()) };
  receipts.set(r.id, r);
  credit(d, amount, `Top-up from card ${r.cardNumber}`, r.id);
  emitBalance(d);
  return ok({ id: r.id, amount: r.amount, card: r.cardNumber, createdAt: r.date }); // PaymentDetail
});
route('GET', /^\/api\/driver\/transactions$/, ({ d, q, base }) => {
  const page = Math.max(1, parseInt(q.get('page'), 10) || 1);
  const list = [...d.transactions].sort((a, b) => b.createdAt - a.createdAt)
    .map((t) => ({ id: t.id, amount: t.amount, createdAt: fmt(t.createdAt), comment: t.comment, receiptId: t.receiptId }));
  return ok(paged(list, page, base, 'driver/transactions?'));
});
const receiverOf = (phone) => [...drivers.values()].find((x) => digits9(phone).length === 9 && x.phone === digits9(phone));
route('GET', /^\/api\/driver\/transactions\/p2p\/info$/, ({ d, q }) => {
  const r = receiverOf(q.get('phoneNumber'));
  if (!r) return fail('Haydovchi topilmadi');
  if (r === d) return fail('You cannot transfer money to yourself');
  return ok({ carNumber: r.car.number, fullName: r.fullName, paymentPercentage: r.p2pPercent || 0, servicePrice: r.p2pPercent ? 0 : r.p2pServicePrice || 0 });
});
route('POST', /^\/api\/driver\/transactions\/p2p$/, ({ d, body }) => {
  const r = receiverOf(body.phoneNumber), amount = Math.round(num(body.amount));
  if (!r) return fail('Haydovchi topilmadi');
  if (r === d) return fail('You cannot transfer money to yourself');
  if (!(amount >= 2000)) return fail('The minimum transfer is 2000');
  if (amount > d.balance) return fail('Not enough money on your balance');
  const fee = r.p2pPercent ? Math.floor(amount * r.p2pPercent / 100) : r.p2pServicePrice || 0;
  const tx = credit(d, -amount, `Transfer to ${r.fullName} (998${r.phone}), fee ${fee}`);
  credit(r, amount - fee, `Transfer from ${d.fullName} (998${d.phone})`);
  emitBalance(d); emitBalance(r);
  return ok({ amount, cancelReason: null, cancelTime: null, createdAt: fmt(tx.createdAt), id: tx.id, paymentTransId: tx.id,
    performTime: fmt(tx.createdAt), status: 'success', title: `Transfer to ${r.fullName}`, type: 2 });
});
route('GET', /^\/api\/driver\/getDebt$/, ({ d }) => {
  if (!(d.debt > 0)) return fail('No debt is available for you');
  const amount = d.debt; d.debt = 0;
  credit(d, amount, 'Debt credited to balance');
  emitBalance(d);
  return ok(amount);
});

// profile
route('GET', /^\/api\/driver\/getMe$/, ({ d, base }) => ok(user(d, base)));
route('GET', /^\/api\/driver\/cars\/my-car$/, ({ d }) => ok(car(d)));
route('GET', /^\/api\/driver\/getTariffs$/, ({ d }) => ok(d.tariffs.map((t) => ({ tariffId: t.tariffId, name: tariffOf(t.tariffId).name, isActive: t.isActive }))));
route('GET', /^\/api\/driver\/toggleTariff\/(\d+)$/, ({ d, m }) => {
  const t = d.tariffs.find((x) => x.tariffId === Number(m[1]));
  if (!t) return fail('This tariff is not available for your car');
  t.isActive = !t.isActive;
  return ok({ tariffId: t.tariffId, name: tariffOf(t.tariffId).name, isActive: t.isActive }, t.isActive ? 'Tariff turned on' : 'Tariff turned off');
});
route('POST', /^\/api\/driver\/profile\/update-avatar$/, ({ d, raw, req, base }) => {
  const part = multipart(raw, req.headers['content-type']).avatar;
  if (!part || !part.data.length) return fail('avatar file is required');
  const type = imageType(part.data);
  if (!type) return fail('avatar must be a PNG or JPEG image');
  const name = `avatar-${d.id}-${crypto.randomBytes(4).toString('hex')}.${type[1]}`;
  if (d.avatar) files.delete(d.avatar);
  files.set(name, { type: type[0], data: Buffer.from(part.data) });
  d.avatar = name;
  return ok(user(d, base));
});
route('GET', /^\/api\/driver\/addresses$/, () => ok(addresses));
route('GET', /^\/api\/driver\/branches$/, () => ok({ free_wait_time_order: branch.branchWaitTime, id: branch.id, maps: branch.maps, name: branch.name }));

// common
const storyJson = (s, d, base) => ({
  createdAt: s.createdAt, description: s.description ?? null, duration: s.duration, file: { urlPath: fileUrl(base, s.file) },
  fileType: s.fileType, hasSeen: s.views.has(d.id), id: s.id, isLiked: s.likes.has(d.id), likesCount: s.likes.size,
  link: s.link ?? null, name: s.name, viewsCount: s.views.size,
});
route('GET', /^\/api\/common\/stories$/, ({ d, base }) => ok(stories.map((s) => storyJson(s, d, base))));
route('POST', /^\/api\/common\/stories\/view\/(\d+)$/, ({ d, m, base }) => {
  const s = stories.find((x) => x.id === Number(m[1]));
  if (!s) return fail('Story not found');
  s.views.add(d.id);
  return ok(storyJson(s, d, base));
});
route('POST', /^\/api\/common\/stories\/like-dislike\/(\d+)$/, ({ d, m, base }) => {
  const s = stories.find((x) => x.id === Number(m[1]));
  if (!s) return fail('Story not found');
  if (s.likes.has(d.id)) s.likes.delete(d.id); else s.likes.add(d.id);
  return ok(storyJson(s, d, base), s.likes.has(d.id) ? 'Liked' : 'Like removed');
});
route('GET', /^\/api\/common\/files\/policy$/, ({ base }) => ok({ urlPath: fileUrl(base, 'policy.html') }), true);

// other hosts the app calls
route('GET', /^\/route\/v1\/driving\/([^/]+)$/, ({ m }) => {
  const pts = decodeURIComponent(m[1]).replace(/\.json$/, '').split(';').map((p) => p.split(',').map(Number));
  if (pts.length !== 2 || pts.some((p) => p.length !== 2 || !isCoord(p[1], p[0]))) return { status: 400, json: { code: 'InvalidUrl', message: 'URL string malformed close to position 1.' } };
  const [[lon1, lat1], [lon2, lat2]] = pts, corner = [lon2, lat1]; // east-west first, then north-south
  const line = (a, b, n) => Array.from({ length: n }, (_, i) => [+(a[0] + ((b[0] - a[0]) * (i + 1)) / n).toFixed(6), +(a[1] + ((b[1] - a[1]) * (i + 1)) / n).toFixed(6)]);
  const legA = haversine(lat1, lon1, lat1, lon2), legB = haversine(lat1, lon2, lat2, lon2);
  const coords = [[lon1, lat1], ...(legA > 0 ? line([lon1, lat1], corner, 5) : []), ...(legB > 0 ? line(corner, [lon2, lat2], 5) : [])];
  if (coords.length === 1) coords.push([lon2, lat2]);
  const speed = 25 / 3.6, r1 = (x) => Math.round(x * 10) / 10, distance = r1(legA + legB), duration = r1(distance / speed);
  return { json: { code: 'Ok', routes: [{ distance, duration, weight: duration, weight_name: 'routability',
    geometry: { coordinates: coords }, legs: [{ distance, duration, weight: duration, summary: '', steps: [] }] }],
  waypoints: [] } };
}, true);
route('POST', /^\/bot([^/]+)\/sendMessage$/, ({ q, req, body }) => {
  const text = q.get('text') ?? body.text ?? '', chatId = q.get('chat_id') ?? body.chat_id ?? null;
  const token = /^Bearer (.+)$/.exec(req.headers.authorization || '')?.[1];
  const entry = { id: logs.length + 1, at: fmt(new Date()), chatId, text, driverId: tokens.get(token) ?? null };
  logs.push(entry);
  return { json: { ok: true, result: { message_id: entry.id, date: Math.floor(Date.now() / 1000), chat: { id: chatId }, text } } };
}, true);

// files and receipts
route('GET', /^\/files\/([^/]+)$/, ({ m }) => {
  const f = generatedFile(decodeURIComponent(m[1]));
  return f ? { status: 200, type: f.type, body: f.data } : { status: 404, type: 'text/plain', body: 'Not found' };
}, true);
route('GET', /^\/receipts\/([^/]+)$/, ({ m }) => {
  const r = receipts.get(decodeURIComponent(m[1]));
  if (!r) return { status: 404, type: 'text/html; charset=utf-8', body: '<!doctype html><p>Receipt not found</p>' };
  const d = drivers.get(r.driverId), row = (k, v) => `<tr><td>${k}</td><td><b>${esc(v)}</b></td></tr>`;
  return { status: 200, type: 'text/html; charset=utf-8', body: `<!doctype html><html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width"><title>Receipt ${esc(r.id)}</title></head><body><h2>Payment receipt</h2><table>${row('Receipt', r.id)}${row('Date', r.date)}${row('Amount', `${r.amount} UZS`)}${row('Card', r.cardNumber)}${row('Driver', `${d.fullName}, ${d.car.number}`)}${row('Purpose', 'Balance top-up')}</table><p><small>Stand-in server receipt, not a fiscal document.</small></p></body></html>` };
}, true);

// dispatcher
const driverState = (d) => ({
  id: d.id, fullName: d.fullName, phone: d.phone, balance: d.balance, debt: d.debt, activity: d.activity,
  blocked: d.blocked, blockedUntil: d.blockedUntil ? fmt(d.blockedUntil) : null, banned: d.banned,
  online: onlineIds().includes(d.id), location: d.location, fare: d.fare, activeOrderId: activeOf(d)?.id ?? null,
  tariffs: d.tariffs,
});
const orderState = (o) => ({ id: o.id, status: o.status, via: o.via, forDriverId: o.forDriverId, driverId: o.driverId,
  price: o.price, finalPrice: o.finalPrice ?? null, tariff: tariffOf(o.tariffId).name, start: o.start, finish: o.finish,
  clientId: o.clientId, skippedBy: o.skippedBy, fare: o.fare, withdrawnBonus: o.withdrawnBonus ?? null, createdAt: fmt(o.createdAt),
  inCityMeter: o.inCityMeter, outCityMeter: o.outCityMeter });
const dispatcherDriver = (m) => drivers.get(Number(m[1]));
route('GET', /^\/dispatcher\/state$/, () => ({ json: { dispatcherOnline, drivers: [...drivers.values()].map(driverState),
  orders: [...orders.values()].map(orderState), logs, audioRelayed, clients: [...clients.values()] } }), true);
route('POST', /^\/dispatcher\/orders$/, ({ body }) => {
  let o;
  try { o = createOrder(body); } catch (e) { return fail(e.message, 400); }
  announce(o);
  return { status: 201, json: { data: orderState(o), message: 'Order created', success: true } };
}, true);
route('POST', /^\/dispatcher\/orders\/(\d+)\/cancel$/, ({ m }) => {
  const o = orders.get(Number(m[1]));
  if (!o) return fail('Order not found', 404);
  if (o.status === 'done' || o.status === 'canceled') return fail(`Order is already ${o.status}`, 409);
  const d = drivers.get(o.driverId);
  if (d) record(d, o, 'canceled');
  o.status = 'canceled';
  io.to('drivers').emit('cancelOrder', sockResp(o, null, o.driverId)); // driverId only when taken: the app resets that driver's ride
  return ok(orderState(o), 'Order canceled');
}, true);
route('POST', /^\/dispatcher\/drivers\/(\d+)\/block$/, ({ m, body }) => {
  const d = dispatcherDriver(m);
  if (!d) return fail('Driver not found', 404);
  const minutes = num(body.minutes);
  if (Number.isFinite(minutes) && minutes > 0) d.blockedUntil = new Date(Date.now() + minutes * 60000); else d.blocked = true;
  toDriver(d.id, 'driverBlock', { driverId: d.id, balance: d.balance });
  return ok(driverState(d), `Driver blocked: ${blockMessage(d)}`);
}, true);
route('POST', /^\/dispatcher\/drivers\/(\d+)\/unblock$/, ({ m }) => {
  const d = dispatcherDriver(m);
  if (!d) return fail('Driver not found', 404);
  d.blocked = false; d.blockedUntil = null; d.banned = null;
  return ok(driverState(d), 'Driver unblocked');
}, true);
route('POST', /^\/dispatcher\/drivers\/(\d+)\/balance$/, ({ m, body }) => {
  const d = dispatcherDriver(m), balance = Math.round(num(body.balance));
  if (!d) return fail('Driver not found', 404);
  if (!Number.isFinite(balance)) return fail('balance must be a number', 400);
  if (balance !== d.balance) credit(d, balance - d.balance, 'Balance adjusted by dispatcher');
  emitBalance(d);
  return ok(driverState(d));
}, true);
route('POST', /^\/dispatcher\/(online|offline)$/, ({ m }) => {
  dispatcherOnline = m[1] === 'online';
  io.to('drivers').emit(dispatcherOnline ? 'dispatcherOnline' : 'dispatcherOffline', { online: dispatcherOnline });
  return ok({ dispatcherOnline });
}, true);
route('GET', /^\/dispatcher\/cards\/([^/]+)\/code$/, ({ m }) => {
  const c = cards.get(decodeURIComponent(m[1]));
  return c ? ok({ cardId: c.id, code: c.code, verified: c.verified }) : fail('Card not found', 404);
}, true);

// ---------- HTTP plumbing ----------
function parseBody(raw, ct = '') {
  if (!raw.length) return {};
  if (/json/i.test(ct)) return JSON.parse(raw.toString('utf8'));
  if (/x-www-form-urlencoded/i.test(ct)) return Object.fromEntries(new URLSearchParams(raw.toString('utf8')));
  return {};
}
function send(res, status, type, body) {
  res.writeHead(status, { 'Content-Type': type, 'Content-Length': Buffer.byteLength(body) });
  res.end(body);
}
async function handle(req, res) {
  const url = new URL(req.url, 'http://x');
  const chunks = [];
  for await (const c of req) chunks.push(c);
  const raw = Buffer.concat(chunks);
  const base = `http://${req.headers.host || `${HOST}:${PORT}`}`;
  let out;
  const r = routes.find((x) => x.method === req.method && x.re.test(url.pathname));
  if (!r) {
    const known = routes.some((x) => x.re.test(url.pathname));
    out = { status: known ? 405 : 404, json: { data: null, message: known ? 'Method not allowed' : 'Not found', success: false } };
  } else {
    const token = /^Bearer (.+)$/.exec(req.headers.authorization || '')?.[1];
    const d = drivers.get(tokens.get(token));
    let body = {};
    try { if (!/multipart/i.test(req.headers['content-type'] || '')) body = parseBody(raw, req.headers['content-type']); } catch {
      out = fail('Request body is not valid JSON', 400);
    }
    if (!out && !r.open && !d) out = { status: 401, json: { message: 'Unauthenticated.', success: false, data: null } };
    if (!out) out = r.handler({ req, d, token, body: body || {}, raw, q: url.searchParams, m: url.pathname.match(r.re), base });
  }
  if (out.json !== undefined) send(res, out.status || 200, 'application/json; charset=utf-8', JSON.stringify(out.json));
  else send(res, out.status || 200, out.type, out.body);
  if (!process.env.QUIET) console.log(`${req.method} ${url.pathname} -> ${res.statusCode}`);
}
const server = http.createServer((req, res) => handle(req, res).catch((e) => {
  console.error(e);
  if (!res.headersSent) send(res, 500, 'application/json', JSON.stringify({ data: null, message: 'Server error', success: false }));
}));

// ---------- Socket.IO ----------
const io = new Server(server, { cors: { origin: '*' } });
io.use((s, next) => {
  const token = s.handshake.headers.token;
  const id = tokens.get(token);
  if (!id) return next(new Error('Unauthenticated.'));
  s.data.driverId = id; s.data.token = token;
  next();
});
io.on('connection', (s) => {
  const d = drivers.get(s.data.driverId);
  s.join(['drivers', `driver:${d.id}`]);
  if (!dispatcherOnline) s.emit('dispatcherOffline', { online: false });
  for (const o of orders.values()) if (visible(o, d)) s.emit('newOrder', sockResp(o, d, o.forDriverId));
  s.on('sendLocation', (p) => {
    const v = parseMaybeJson(p), lat = num(v?.lat), lon = num(v?.lon);
    if (!isCoord(lat, lon)) return;
    d.location = { lat, lon, bearing: num(v.bearing) || 0, addressId: v.addressId ?? nearestAddress(lat, lon)?.id ?? null, at: fmt(new Date()) };
  });
  s.on('sendFare', (p) => {
    const v = parseMaybeJson(p);
    if (!v || !Number.isFinite(num(v.price))) return;
    d.fare = { orderId: num(v.orderId) || 0, inCityMeter: num(v.inCityMeter) || 0, outCityMeter: num(v.outCityMeter) || 0,
      waitTime: num(v.waitTime) || 0, price: num(v.price), clientId: num(v.clientId) || 0, at: fmt(new Date()) };
    const o = orders.get(d.fare.orderId);
    if (o && o.driverId === d.id) Object.assign(o, { fare: d.fare, inCityMeter: d.fare.inCityMeter, outCityMeter: d.fare.outCityMeter, waitTime: d.fare.waitTime });
  });
  s.on('sendAudio', (p) => {
    const v = Buffer.isBuffer(p) ? { data: p } : parseMaybeJson(p);
    let data = v?.data;
    if (Buffer.isBuffer(data)) data = [...data];
    else if (typeof data === 'string') data = [...Buffer.from(data, 'base64')];
    if (!Array.isArray(data) || !data.length) return;
    data = data.map((b) => ((Number(b) & 255) << 24) >> 24); // Gson writes a ByteArray as signed numbers
    audioRelayed++;
    io.to('drivers').except(`driver:${d.id}`).emit('receiveAudio', { userId: d.id, data });
  });
});

server.listen(PORT, HOST, () => console.log(`stand-in server on http://${HOST}:${PORT} (drivers: ${[...drivers.values()].map((d) => d.phone).join(', ')})`));
