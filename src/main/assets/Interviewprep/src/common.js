// Helpers of the pages. The app's bridge is window.JSInterface (BaseUI.setJSInterface).
var app = window.JSInterface;

// initialise(uiType) answers {"json": <Uri-encoded JSON>} or null.
function initData(ui) {
  var r = app ? app.initialise(ui) : null;
  if (!r) return null;
  var s = decodeURIComponent(JSON.parse(r).json || '');
  return s ? JSON.parse(s) : null;
}

function screenMsg(ui) {
  try { return JSON.parse(app.getScreenMsg(ui)); } catch (e) { return {}; }
}

function el(tag, text, parent, onclick) {
  var e = document.createElement(tag);
  if (text != null) e.textContent = text;
  if (onclick) e.onclick = onclick;
  if (parent) parent.appendChild(e);
  return e;
}

// A repeated XML element comes as an array, a single one as an object.
function list(x) { return x == null || x === '' ? [] : (Array.isArray(x) ? x : [x]); }

// The HtmlResponse the bridge's setXxxResp methods read: {type, uid}.
function send(method, type, uid) { app[method](JSON.stringify({ type: type, uid: uid })); }
