<!DOCTYPE html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width"><title>Feedback</title></head>
<body>
<h3>Tell us what you think</h3>
<form method="post" action="feedback.php">
<p><input name="email" type="email" placeholder="Email"></p>
<p><textarea name="message" rows="5" placeholder="Your feedback"></textarea></p>
<p><input type="submit" value="Send"></p>
</form>
</body></html>
