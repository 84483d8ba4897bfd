<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>投票</title></head>
<body><h3>网络投票</h3><ul><li><a href="Active.html?id=1">“文明池州”网络征文评选</a></li><li><a href="Active.html?id=6">杏花村文化节节目评选</a></li></ul></body></html>
