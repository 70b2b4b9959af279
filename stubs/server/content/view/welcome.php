<!DOCTYPE html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width"><title>Resources</title></head>
<body>
<h3>Resources</h3>
<p>Useful phrases for greetings and introductions are in each chapter's guide.</p>
</body></html>
