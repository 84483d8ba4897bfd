<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>长江有礼</title></head>
<body><h3>长江有礼</h3><p>登录后参加活动，分享给好友即可抽奖。</p></body></html>
